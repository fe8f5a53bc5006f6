/*
 * Returns a newly filled DisplayMetrics for the given display on each call, never a shared one.
 */
package display;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayHelper {
    public static DisplayMetrics getMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
