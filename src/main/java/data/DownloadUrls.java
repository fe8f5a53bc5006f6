package data;

/**
 * The addresses the downloads screen enqueues.
 */
public class DownloadUrls {
    /**
     * This stays null until some code assigns an array.
     */
    public static String[] urls;
}
