package d6;

import android.content.Intent;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.SinglePlayerActivity;
import com.alvonex.multiscreenvideoplayer2019.Activity.VideoListPageActivity;

/**
 * Click lambda of SinglePlayerActivity merged by R8 (case 1 only): the add button opens the video
 * list, where a tapped video is added as a pop-up player.
 */
public final class m_2 implements View.OnClickListener {
    public final SinglePlayerActivity a;

    public m_2(SinglePlayerActivity activity, int caseId) {
        a = activity;
    }

    @Override
    public void onClick(View v) {
        a.startActivity(new Intent(a, VideoListPageActivity.class));
    }
}
