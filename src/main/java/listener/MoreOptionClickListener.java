package listener;

import android.content.Intent;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;
import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;

/**
 * The start screen's "more" button: opens the more screen (share, more apps, privacy, rate).
 */
public class MoreOptionClickListener implements View.OnClickListener {
    public final PLATROOT_StartActivity activity;

    public MoreOptionClickListener(PLATROOT_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start screen stays below, so back from the more screen returns to it.
        activity.startActivity(new Intent(activity, More_Activity.class));
    }
}
