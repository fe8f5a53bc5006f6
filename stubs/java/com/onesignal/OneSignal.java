// Stand-in for the OneSignal push SDK (not the real one), with the shrunk member names the app
// uses: g / f_4 log levels (logcat, visual), n the notification-opened handler, o the
// will-show-in-foreground handler, p init done, i() hand pending opened notifications on,
// C(context) init with the context, U(appId) set the app id. No push service is reached here:
// init completes, the handlers are kept, and no notification ever arrives.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    public static int g;
    public static int f_4;
    public static OSNotificationOpenedHandler n;
    public static OSNotificationWillShowInForegroundHandler o;
    public static boolean p;
    public static Context appContext;
    public static String appId;
    public static final List<OSNotificationOpenedResult> pendingOpened = new ArrayList<>();

    public static void i() {
        if (n == null) {
            return;
        }
        for (OSNotificationOpenedResult result : pendingOpened) {
            n.notificationOpened(result);
        }
        pendingOpened.clear();
    }

    public static void C(Context context) {
        appContext = context.getApplicationContext();
        p = true;
        i();
    }

    public static void U(String id) {
        appId = id;
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }
}
