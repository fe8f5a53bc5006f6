// Stand-in for the Google Mobile Ads library (not the real one): shrunk helper that reads a
// display's metrics.
package i4;

import android.util.DisplayMetrics;
import android.view.Display;

public class f_2 {
    public static DisplayMetrics a(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
