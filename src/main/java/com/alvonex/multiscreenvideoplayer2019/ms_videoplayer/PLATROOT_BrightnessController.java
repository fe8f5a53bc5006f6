package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.content.Context;
import android.widget.Toast;

/**
 * Pop-up with the brightness level while the brightness strip is dragged.
 */
public class PLATROOT_BrightnessController {

    private final Toast toast;

    public PLATROOT_BrightnessController(Context context) {
        // One toast is reused, so a fast drag updates its text instead of queueing a toast per
        // step.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void show(int percent) {
        toast.setText("Brightness " + percent + "%");
        toast.show();
    }
}
