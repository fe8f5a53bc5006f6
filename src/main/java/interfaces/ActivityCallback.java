package interfaces;

/**
 * The screen that the download list belongs to.
 */
public interface ActivityCallback {
}
