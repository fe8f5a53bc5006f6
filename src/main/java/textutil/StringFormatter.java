package textutil;

/**
 * Joins the parts of a time label, e.g. ("0", 5, ":") gives "05:".
 */
public class StringFormatter {
    public static String concat(String prefix, int value, String suffix) {
        // value gets no padding, so the caller passes the leading zero as the prefix.
        return prefix + value + suffix;
    }
}
