package loader;

import android.os.CountDownTimer;

import com.alvonex.multiscreenvideoplayer2019.Activity.PLATROOT_LoaderActivity;
import com.alvonex.multiscreenvideoplayer2019.MyApplication;

/**
 * Waits on the loader for the app open ad, checking once a tick: a loaded ad is shown and the
 * start screen opens when it closes; a failed load, or the end of the wait, opens the start
 * screen at once. Every path ends in openStartActivity, exactly once.
 */
public class AppOpenTimer extends CountDownTimer {
    public final PLATROOT_LoaderActivity activity;

    public AppOpenTimer(PLATROOT_LoaderActivity activity, long millisInFuture, long countDownInterval, long timeoutSeconds) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MyApplication.AppOpenAdManager manager = ((MyApplication) activity.getApplication()).appOpenAdManager;
        if (manager.isAdAvailable()) {
            // Cancelling before the ad shows stops onFinish from opening the start screen a second
            // time while the ad is on screen.
            cancel();
            manager.showAdIfAvailable(activity, activity::openStartActivity);
        } else if (manager.loadFailed) {
            cancel();
            activity.openStartActivity();
        }
    }

    @Override
    public void onFinish() {
        // Reached only when no tick found a ready or failed ad, since both of those paths cancel
        // first.
        activity.openStartActivity();
    }
}
