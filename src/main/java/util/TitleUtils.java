package util;

/**
 * Checks on page titles.
 */
public final class TitleUtils {
    private TitleUtils() {
    }

    /** True for a missing or empty title. */
    public static boolean isEmpty(String title) {
        return title == null || title.length() == 0;
    }
}
