/*
 * Flips the single player's mute state on each tap, reading the current volume from the player
 * itself.
 */
package listener;

import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.R;

import g4.i2_2;

/** Mute button of SinglePlayerActivity: switches the player's volume between 0 and full. */
public class MuteClickListener implements View.OnClickListener {
    public final SinglePlayerActivity activity;

    public MuteClickListener(SinglePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        i2_2 player = (i2_2) activity.player;
        // Only an exact 0 counts as muted, so any partial volume goes to 0 on a tap, not to 1.
        if (player.getVolume() == 0f) {
            player.setVolume(1f);
            activity.muteButton.setImageResource(R.drawable.volume_on);
        } else {
            player.setVolume(0f);
            activity.muteButton.setImageResource(R.drawable.volume_off);
        }
    }
}
