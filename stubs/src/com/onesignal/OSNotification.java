// Stand-in for the OneSignal SDK (not served): a received push notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final String title;
    private final String body;
    private final JSONObject additionalData;

    /**
     * Public here; in the SDK, notifications are built from the push payload by the SDK itself.
     */
    public OSNotification(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
