package push;

import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

/**
 * A notification arriving while the app is on screen is shown as it came.
 */
public class ForegroundHandler implements OneSignal.OSNotificationWillShowInForegroundHandler {
    public ForegroundHandler(MyApplication app) {
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent event) {
        // Completing with the notification as received shows it with no change to its content.
        event.complete(event.getNotification());
    }
}
