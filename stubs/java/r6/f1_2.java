// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of its log helper:
// g = info, k = warning, l = error.
package r6;

import android.util.Log;

public class f1_2 {
    private static final String TAG = "Ads";

    public static void g(String message) {
        Log.i(TAG, message);
    }

    public static void k(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void l(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
