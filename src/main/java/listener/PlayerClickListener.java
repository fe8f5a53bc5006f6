package listener;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;

/**
 * The start screen's player button: with the storage permissions it opens the view-count chooser,
 * otherwise it asks for them (request 1020; the screen opens the chooser once they are granted).
 */
public class PlayerClickListener implements View.OnClickListener {
    public final PLATROOT_StartActivity activity;

    public PlayerClickListener(PLATROOT_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the check so the permission result knows to open the chooser.
        activity.destination = 2;
        if (activity.hasPermissions(activity, activity.permissions)) {
            activity.openActivity(2);
        } else {
            // 1020 must match the screen's permission result handler.
            ActivityCompat.requestPermissions(activity, activity.permissions, 1020);
        }
    }
}
