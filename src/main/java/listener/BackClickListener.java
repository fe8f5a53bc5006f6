package listener;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a bar: does what the screen's back does (the browser tab goes back in the
 * page or closes; the start screen closes).
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so the screen's own back handling applies.
        activity.onBackPressed();
    }
}
