package urlutil;

/**
 * Builds addresses from parts.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The search-engine prefix followed by the typed text. */
    public static String concat(String prefix, String text) {
        // text is appended as given, with no encoding of spaces or symbols.
        return prefix + text;
    }
}
