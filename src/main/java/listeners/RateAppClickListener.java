package listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alvonex.multiscreenvideoplayer2019.Activity.More_Activity;
import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * "Rate now" of the rate dialog: four or five stars open the store listing, one to three stars a
 * mail to the developer; with no star chosen it asks for one and the dialog stays.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final More_Activity activity;
    public final Dialog dialog;

    public RateAppClickListener(More_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 2 is StarClickListener's bucket for four or five stars and 1 is its bucket for one to
        // three; 0 (nothing chosen, or reset by Later) goes to the toast.
        if (activity.selectedRating == 2) {
            // Without a store app to open the market: link, the web listing opens instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else if (activity.selectedRating == 1) {
            // A bare mailto: with ACTION_SENDTO matches only mail apps; the recipient comes from
            // EXTRA_EMAIL instead.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email_id)});
            mail.putExtra(Intent.EXTRA_SUBJECT, "Response For the " + activity.getString(R.string.app_name) + " Application");
            try {
                activity.startActivity(Intent.createChooser(mail, "Send mail..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please select at least one star!", Toast.LENGTH_SHORT).show();
            // Returning here keeps the dialog open and the rating at 0.
            return;
        }
        // Reached after either path, even when no mail app was found, so the dialog closes with no
        // star chosen.
        activity.selectedRating = 0;
        dialog.dismiss();
    }
}
