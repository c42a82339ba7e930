/*
 * Keeps the app in the foreground with a notification for the Zoom classes list. Each start reads
 * the "inputExtra" text and shows it in a notification whose tap opens ZoomListActivity, then
 * promotes the service with that notification. On Android O and later the channel is registered
 * before it is used.
 */
package com.raldavia.ParentApp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.raldavia.ParentApp.Activity.ZoomListActivity;
import com.raldavia.ParentApp.Helper.ApplicationController;

public class ForegroundService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This text becomes the notification body; if the extra is absent, the notification shows
        // only its title.
        String input = intent.getStringExtra("inputExtra");
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, ZoomListActivity.class);
        // A request code of 0 means later starts reuse the same PendingIntent, keeping its first
        // extras. Android 12+ refuses one that does not say whether it may be changed.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setContentTitle("Zoom Classes")
                .setContentText(input)
                .setSmallIcon(R.drawable.ic_notifications_active_black_24dp)
                .setContentIntent(pendingIntent)
                .build();
        // Registering a channel whose id already exists only updates its name, so this block
        // renames the channel created above to ApplicationController.CHANNEL_NAME.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id of the channel.
        CharSequence id = "ForegroundServiceChannel";
        // The user-visible name of the channel.
        CharSequence name = ApplicationController.CHANNEL_NAME;
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id.toString(), name, importance);

            mNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, id.toString());
        }
        // Id 1 is fixed, so a new start command replaces the shown text instead of adding a second
        // notification.
        startForeground(1, notification);
        // If the system kills the service it is not recreated; only a new start command brings it
        // back.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }


    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ForegroundServiceChannel",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the ongoing notification as the service is torn down.
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }
}
