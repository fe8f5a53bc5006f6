package d6;

import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * Click lambda of SinglePlayerActivity merged by R8 (the int is the lambda's case; the screen uses
 * case 1 only): play/pause of the player, with the button showing the other action.
 */
public final class i_2 implements View.OnClickListener {
    public final SinglePlayerActivity a;

    public i_2(SinglePlayerActivity activity, int caseId) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        g4.f_2 player = (g4.f_2) a.player;
        if (player.isPlaying()) {
            player.g(false);
            a.playButton.setImageResource(R.drawable.play);
        } else {
            player.g(true);
            a.playButton.setImageResource(R.drawable.exomedia_ic_pause);
        }
    }
}
