package listeners;

import android.app.Dialog;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;

/** "Later" of the rate dialog: closes it and forgets the chosen stars. */
public class LaterClickListener implements View.OnClickListener {
    public final More_Activity activity;
    public final Dialog dialog;

    public LaterClickListener(More_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resetting to 0 makes rate now ask for a star again the next time the dialog is used.
        activity.selectedRating = 0;
        dialog.dismiss();
    }
}
