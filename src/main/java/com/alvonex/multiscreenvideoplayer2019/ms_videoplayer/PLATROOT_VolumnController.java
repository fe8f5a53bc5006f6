package com.alvonex.multiscreenvideoplayer2019.ms_videoplayer;

import android.content.Context;
import android.widget.Toast;

/**
 * Pop-up with the volume level while the volume strip is dragged.
 */
public class PLATROOT_VolumnController {

    private final Toast toast;

    public PLATROOT_VolumnController(Context context) {
        // One toast is reused, so repeated updates replace its text instead of stacking toasts.
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void show(int percent) {
        toast.setText("Volume " + percent + "%");
        toast.show();
    }
}
