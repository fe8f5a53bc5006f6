package listener;

import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;

import adapter.VideoListAdapter;

/**
 * Pop-out button of SinglePlayerActivity: the video plays in the next free pop-up player and the
 * screen closes (its onDestroy releases the player); with all three pop-ups running, nothing happens.
 */
public class PopupClickListener implements View.OnClickListener {
    public final SinglePlayerActivity activity;

    public PopupClickListener(SinglePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startPopup returns false when no pop-up is free; then the player and screen are left as
        // they are.
        if (VideoListAdapter.startPopup(activity, activity.videoPath)) {
            ((g4.f_2) activity.player).g(false);
            activity.finish();
        }
    }
}
