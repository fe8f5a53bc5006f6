/*
 * Starts Volume_Activity over the start screen, which is not finished; no permission check or
 * extras are involved.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.Volume_Activity;

/**
 * The start screen's volume button: opens the volume screen.
 */
public class VolumeClickListener implements View.OnClickListener {
    public final PLATROOT_StartActivity activity;

    public VolumeClickListener(PLATROOT_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the player button, this needs no storage permission and sets no destination.
        activity.startActivity(new Intent(activity, Volume_Activity.class));
    }
}
