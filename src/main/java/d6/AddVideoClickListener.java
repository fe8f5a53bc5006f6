package d6;

import android.content.Intent;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.VideoListPageActivity;

/**
 * Add button of SinglePlayerActivity (the screen passes case 1): opens the video list, where a
 * tapped video is added as a pop-up player.
 */
public final class AddVideoClickListener implements View.OnClickListener {
    public final SinglePlayerActivity activity;

    public AddVideoClickListener(SinglePlayerActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click opens a new list screen, whatever case was passed, so repeated taps can
        // stack several.
        activity.startActivity(new Intent(activity, VideoListPageActivity.class));
    }
}
