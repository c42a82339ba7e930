/*
 * Mirrors the download index in memory, keyed by media uri, so a toggle can tell at once whether a
 * video is already downloaded. The constructor fills the map from the stored index. It also
 * registers a listener that adds, updates or drops entries as the DownloadManager reports changes.
 * toggleDownload reads that map and either sends a remove command, or prepares the media with a
 * DownloadHelper and sends an add command. Both commands go to DemoDownloadService rather than
 * straight to the manager.
 */
package com.raldavia.ParentApp;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps the state of the videos downloaded through DemoDownloadService, by media uri, and starts
 * or removes a download when the user toggles it.
 */
public class DownloadTracker {

    private static final String TAG = "DownloadTracker";

    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    /**
     * Last known state of each download, filled by loadDownloads and kept current by
     * DownloadManagerListener.
     */
    private final HashMap<Uri, Download> downloads;
    private final DownloadIndex downloadIndex;

    public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        // Uses the application context, so the tracker, which ApplicationController keeps for the
        // app's life, holds on to no screen.
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        downloads = new HashMap<>();
        downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads();
    }

    /**
     * Removes the media if it is downloaded (or being downloaded); otherwise prepares it and hands
     * a download request named sampleName to DemoDownloadService. Only the progressive module is
     * in the app, so the whole media is downloaded and no track choice is offered on
     * fragmentManager.
     */
    public void toggleDownload(FragmentManager fragmentManager, String sampleName, Uri uri,
                               String extension, RenderersFactory renderersFactory) {
        Download download = downloads.get(uri);
        // A failed download counts as absent, so toggling it starts a fresh download instead of
        // removing it. Any other state, such as queued, downloading or completed, leads to
        // removal.
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(
                    context, DemoDownloadService.class, download.request.id, /* foreground= */ false);
        } else {
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(getMimeType(uri, extension))
                    .build();
            // A request can only be built after the helper is prepared. Preparing runs
            // asynchronously and ends in exactly one of the two callbacks below.
            final DownloadHelper downloadHelper =
                    DownloadHelper.forMediaItem(context, mediaItem, renderersFactory, dataSourceFactory);
            downloadHelper.prepare(new DownloadHelper.Callback() {
                @Override
                public void onPrepared(DownloadHelper helper) {
                    // sampleName, as UTF-8 bytes, becomes the request's data, so the name travels
                    // with the download.
                    DownloadRequest downloadRequest = helper.getDownloadRequest(Util.getUtf8Bytes(sampleName));
                    DownloadService.sendAddDownload(
                            context, DemoDownloadService.class, downloadRequest, /* foreground= */ false);
                    // The helper is released in both callbacks, once the request is built or the
                    // prepare has failed.
                    helper.release();
                }

                @Override
                public void onPrepareError(DownloadHelper helper, IOException e) {
                    Toast.makeText(context, "Failed to start download", Toast.LENGTH_LONG).show();
                    Log.e(TAG, "Failed to start download", e);
                    helper.release();
                }
            });
        }
    }

    @Nullable
    private static String getMimeType(Uri uri, String extension) {
        // Only DASH, HLS and SmoothStreaming get an explicit MIME type. Anything else, for example
        // a plain .mp4 uri, returns null and the MediaItem is built without one.
        switch (Util.inferContentType(uri, extension)) {
            case C.TYPE_DASH:
                return MimeTypes.APPLICATION_MPD;
            case C.TYPE_HLS:
                return MimeTypes.APPLICATION_M3U8;
            case C.TYPE_SS:
                return MimeTypes.APPLICATION_SS;
            default:
                return null;
        }
    }

    private void loadDownloads() {
        // Try-with-resources closes the cursor even when reading fails. On an IOException the map
        // keeps whatever was read before the failure, and the error is only logged.
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                // Keyed by request uri, so a second download with the same uri replaces the first
                // in the map.
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            // Dropping the entry means the next toggle for this uri starts a new download.
            downloads.remove(download.request.uri);
        }
    }
}
