package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads and writes the screen brightness (0..255): the system setting, which needs the
 * write-settings permission the chooser asks for, and this window's brightness.
 */
public class PLATROOT_LightnessController {

    /**
     * The system brightness, or -1 when the setting is missing.
     */
    public static int getLightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * Callers pass values beyond 0..255 (their swipe adds to the current level), so the value is
     * held to that range first.
     */
    public static void setLightness(Activity activity, int lightness) {
        // For example, 300 becomes 255 and -20 becomes 0.
        int value = Math.max(0, Math.min(255, lightness));
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        } catch (SecurityException e) {
            // write-settings not granted: only this window changes
        }
        // The window is updated even when the system write failed, so the change shows either way.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Window brightness runs from 0 to 1. 255 gives 1.0 and 128 gives about 0.5.
        params.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(params);
    }
}
