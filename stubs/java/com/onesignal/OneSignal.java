// Stand-in for the OneSignal push SDK (not the real one), with the shrunk member names the app
// sets directly: g / f_4 log levels (logcat, visual), n the notification-opened handler, o the
// will-show-in-foreground handler, p init done, i() hand pending opened notifications on; and
// initWithContext, setAppId. No push service is reached here: init completes, the handlers are
// kept, and no notification ever arrives.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int g;
    public static int f_4;
    public static OSNotificationOpenedHandler n;
    public static OSNotificationWillShowInForegroundHandler o;
    public static boolean p;

    public static void i() {
    }

    /**
     * A no-op; OneSignal starts its SDK here.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }
}
