package push;

import android.content.Intent;

import com.alvonex.multiscreenvideoplayer2019.MyApplication;
import com.alvonex.notification.WebActivity;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * A tapped push notification opens the notification page with the "link" (and "type") its sender
 * put in the notification's data; a notification without a link opens nothing.
 */
public class OpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    public final MyApplication app;

    public OpenedHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        JSONObject data = result.getNotification().getAdditionalData();
        // optString gives "" for a missing key, so a missing link and an empty link both open
        // nothing.
        if (data == null || data.optString("link").isEmpty()) {
            return;
        }
        Intent intent = new Intent(app, WebActivity.class);
        intent.putExtra("link", data.optString("link"));
        // A missing type is passed on as an empty string.
        intent.putExtra("type", data.optString("type"));
        // NEW_TASK is required because the start comes from the Application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
