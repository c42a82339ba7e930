// Stand-in for the OneSignal SDK (not served): push service entry points the app calls; no push server is reached.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    private static final String TAG = "OneSignal";

    // The device's user (player) id: none until the SDK is started (initWithContext, then setAppId).
    private static OSDeviceState deviceState;
    private static Context appContext;

    public enum LOG_LEVEL {
        VERBOSE
    }

    public static class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "ExternalIdError{message='" + message + "'}";
        }
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    // Registers the device for the app: its user id is made once an install and kept in the app's storage.
    public static void setAppId(String appId) {
        // Before initWithContext, appContext is null and this throws; the SDK logs an error
        // instead.
        SharedPreferences store = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String userId = store.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            store.edit().putString("userId", userId).apply();
        }
        Log.d(TAG, "setAppId: " + appId + ", user " + userId);
        // The id is ready as soon as setAppId returns; in the SDK it stays null until the server
        // has registered the device.
        deviceState = new OSDeviceState(userId);
    }

    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
        Log.v(TAG, level + ": " + message);
    }

    public static void promptForPushNotifications() {
        // Before setAppId, deviceState is null and this throws, which the SDK does not do.
        Log.d(TAG, "promptForPushNotifications: user " + deviceState.getUserId());
    }

    // Ties the device to the caller's own user id; only the push channel exists here.
    public static void setExternalUserId(String externalId, OSExternalUserIdUpdateCompletionHandler completionCallback) {
        Log.d(TAG, "setExternalUserId: " + externalId + " for user " + deviceState.getUserId());
        try {
            JSONObject push = new JSONObject();
            push.put("success", true);
            JSONObject results = new JSONObject();
            results.put("push", push);
            // The handler is called before setExternalUserId returns; the SDK answers later, once
            // the server replies.
            completionCallback.onSuccess(results);
        } catch (JSONException e) {
            completionCallback.onFailure(new ExternalIdError(e.getMessage()));
        }
    }

    // Hands a received notification to the app's extension, as the SDK does when a push arrives.
    // Returns the notification the extension completed with (null when it did not complete one).
    public static OSNotification notificationReceived(Context context, OSRemoteNotificationReceivedHandler extension,
                                                      OSNotification notification) {
        // Not a public SDK method: a caller uses it to push a notification through the extension
        // and read what was completed.
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        extension.remoteNotificationReceived(context, event);
        return event.completedNotification;
    }
}
