// Stand-in for the OneSignal SDK (not served): a notification handed to the app's extension before display.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    OSNotification completedNotification;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    // The extension's answer: the notification to display, or null to show nothing.
    public void complete(OSNotification notification) {
        completedNotification = notification;
    }
}
