package adlimits;

/**
 * The one rate cap for back interstitials across the app: inside a window of windowDuration ms
 * starting at windowStartTime (elapsedRealtime), at most maxShowCount ads are shown. The screens
 * apply the rule and reset the window themselves.
 */
public class AdShowLimiter {
    /**
     * This counts ads shown in the current window only. The screens set it back when they start a
     * new window.
     */
    public static long shownCount = 0L;
    public static long windowStartTime = 0L;
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public static long windowDuration = 10 * 60 * 1000L;
    public static long maxShowCount = 3L;
    /** The ad load timeout; the loader raises it to 5000 ms for the countries of its slow list. */
    public static long loadTimeoutMillis = 3000L;
}
