// Stand-in for the OneSignal push SDK (not the real one): a notification arriving while the app
// is in the foreground; complete(notification) shows it, complete(null) drops it (no notification
// ever arrives here).
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /**
     * A no-op, unlike OneSignal, which shows or drops it.
     */
    public void complete(OSNotification toShow) {
    }
}
