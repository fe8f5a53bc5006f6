package d6;

import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * Play/pause button of SinglePlayerActivity (the screen passes case 1): plays or pauses the
 * player, with the button showing the other action.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final SinglePlayerActivity activity;

    public PlayPauseClickListener(SinglePlayerActivity activity, int caseId) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the screen's player is of another type.
        g4.f_2 player = (g4.f_2) activity.player;
        if (player.isPlaying()) {
            player.g(false);
            // The icon shows the next action: play while paused, pause while playing.
            activity.playButton.setImageResource(R.drawable.play);
        } else {
            player.g(true);
            activity.playButton.setImageResource(R.drawable.exomedia_ic_pause);
        }
    }
}
