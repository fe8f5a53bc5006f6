package helper;

/**
 * Handed to the picker's adapter; the picker's own listener has nothing to do.
 */
public interface VideoSelectListener {
}
