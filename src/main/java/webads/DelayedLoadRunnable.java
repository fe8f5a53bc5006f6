package webads;

import com.alvonex.notification.WebActivity;

/**
 * Posted by the notification page 3 s after it opens: loads the notification's link.
 */
public class DelayedLoadRunnable implements Runnable {
    public final WebActivity activity;

    public DelayedLoadRunnable(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // link is read when the runnable runs, so a link set during the 3 s delay is the one
        // loaded.
        activity.loadWebPage(activity.link);
    }
}
