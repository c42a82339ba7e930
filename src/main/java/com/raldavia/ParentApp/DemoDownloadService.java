/*
 * Runs the ExoPlayer download service for the app. It takes the shared DownloadManager from the
 * application object and keeps a progress notification in the foreground while downloads run. It
 * posts a separate notification each time a download completes or fails. When a completed download
 * matches the record PlayerActivity holds, it saves that record and updates the screen's static
 * flag and label, so this service and that screen share state through PlayerActivity's static
 * fields.
 */
package com.raldavia.ParentApp;

import android.app.Notification;
import android.view.View;

import com.raldavia.ParentApp.Activity.PlayerActivity;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.DatabaseHelper;
import com.raldavia.ParentApp.Model.DetailListData;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class DemoDownloadService extends DownloadService {

    private static final String CHANNEL_ID = "download_channel";
    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    /**
     * Ids for completed and failed notifications start at 2, so they never replace the foreground
     * notification, which uses id 1. The counter is static and is reset whenever a service
     * instance is built.
     */
    private static int nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1;
    private DownloadNotificationHelper notificationHelper;
    private DatabaseHelper databaseHelper;

    public DemoDownloadService() {
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                CHANNEL_ID,
                R.string.exo_download_notification_channel_name);
        nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here because it needs the service as a Context; getForegroundNotification and
        // onDownloadChanged both rely on it being set.
        notificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        ApplicationController demoApplication = (ApplicationController) getApplication();
        return demoApplication.getDownloadManager();
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // From API 21, JobScheduler job 1 restarts downloads once their requirements are met;
        // below that, null leaves the service without a scheduler.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // The base service calls this with the current downloads to build the notification shown
        // under id 1; with no content intent, tapping it opens nothing.
        return notificationHelper.buildProgressNotification(
                this, R.drawable.download_white, /* contentIntent= */ null, /* message= */ null, downloads);
    }

    @Override
    protected void onDownloadChanged(Download download) {
        Notification notification;
        // request.data holds the text used in the notification, decoded as UTF-8. Any state other
        // than completed or failed posts nothing.
        if (download.state == Download.STATE_COMPLETED) {
            notification =
                    notificationHelper.buildDownloadCompletedNotification(
                            this, R.drawable.done_white,
                            /* contentIntent= */ null,
                            Util.fromUtf8Bytes(download.request.data));
            // Only the download that PlayerActivity started in this run has its record here
            // (downloadedVideoPdf); its label is updated while that screen is open.
            DetailListData videoPdf = PlayerActivity.downloadedVideoPdf;
            // Request ids are the record's LmsUploadDetailID as a string, so id 42 matches request
            // id "42"; other downloads only get the notification.
            if (videoPdf != null && download.request.id.equals(String.valueOf(videoPdf.getLmsUploadDetailID()))) {
                PlayerActivity.insertVideoPdf(videoPdf);
                if (PlayerActivity.downloadingTv != null) {
                    PlayerActivity.downloadingTv.setVisibility(View.VISIBLE);
                    PlayerActivity.downloadingTv.setText("Downloaded");
                }
                PlayerActivity.isDownloading = false;
            }
        } else if (download.state == Download.STATE_FAILED) {
            notification =
                    notificationHelper.buildDownloadFailedNotification(
                            this, R.drawable.done_white,
                            /* contentIntent= */ null,
                            Util.fromUtf8Bytes(download.request.data));
            PlayerActivity.isDownloading = false;
        } else {
            return;
        }
        // Each notification takes the next id (2, 3, 4...), so earlier ones stay visible rather
        // than being replaced.
        NotificationUtil.setNotification(this, nextNotificationId++, notification);
    }
}
