package d6;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_StartActivity;

/**
 * Click listener of the start screen's buttons by case; case 1 is the pop-player button: with the
 * overlay permission it opens the video list, otherwise it opens the system's overlay-permission
 * screen (request 101; the start screen opens the list when the permission comes back granted).
 */
public class PopPlayerClickListener implements View.OnClickListener {
    public final PLATROOT_StartActivity activity;
    public final int caseId;

    public PopPlayerClickListener(PLATROOT_StartActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 1:
                // The destination is recorded before either branch, so it is already set when the
                // permission screen returns.
                activity.destination = 1;
                // Before API 23 overlays need no runtime grant, so canDrawOverlays is asked only
                // from 23 on.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())), 101);
                } else {
                    activity.openActivity(1);
                }
                break;
            default:
                break;
        }
    }
}
