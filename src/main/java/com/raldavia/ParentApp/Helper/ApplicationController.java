/*
 * Application object that owns the app-wide services and is created once when the process starts.
 * onCreate stores the instance for getInstance, registers a connectivity receiver and starts
 * OneSignal. The Volley queue and every ExoPlayer piece are built lazily on first use and then
 * reused. Those pieces are the database provider, download directory, cache, HTTP factory,
 * DownloadManager and DownloadTracker. Synchronized getters make sure each one is created only
 * once, even across threads. The DownloadManager and the playback data source share one cache and
 * one database provider, so playback reads what the manager has written.
 */
package com.raldavia.ParentApp.Helper;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.onesignal.OneSignal;
import com.raldavia.ParentApp.DownloadTracker;
import com.raldavia.ParentApp.R;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The app's Application (named in the manifest): holds the one Volley request queue every screen
 * sends its requests through, the OneSignal player id, and the ExoPlayer download machinery that
 * DemoDownloadService and the offline video list share.
 */
public class ApplicationController extends Application {

    public static final String TAG = ApplicationController.class.getSimpleName();

    /** User-visible name of the foreground-service notification channel (Zoom classes). */
    public static final String CHANNEL_NAME = "Zoom Classes";

    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    /** OneSignal player (device) id, set at start and by StudentListSelect, sent with quiz and logout calls. */
    public static String playerId;

    private static ApplicationController mInstance;

    private RequestQueue mRequestQueue;

    private String userAgent;
    private DatabaseProvider databaseProvider;
    private File downloadDirectory;
    private Cache downloadCache;
    private HttpDataSource.Factory httpDataSourceFactory;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already works for anything the following steps trigger.
        mInstance = this;
        // Connectivity changes reach only receivers registered at run time (Android 7+ no longer
        // delivers them to receivers named in the manifest); this one logs them for the app's life.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Must be set before the first HTTP data source factory is built, because
        // getHttpDataSourceFactory reads it.
        userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        // OneSignal answers only once started; the quiz and logout calls send its device id
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        playerId = OneSignal.getDeviceState().getUserId();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized ApplicationController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on the first request, with the application context, so the queue outlives
            // any screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /** Queues a request on the shared queue, tagged with the app's tag. */
    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all of them can be cancelled together by that tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Renderers for playing downloaded and streamed videos; extension decoders are preferred over
     * the platform ones only when asked.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode = preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * A data source that reads downloaded media from the download cache and fetches the rest over
     * the network (without writing it to the cache).
     */
    public DataSource.Factory buildDataSourceFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(this, getHttpDataSourceFactory());
        return new CacheDataSource.Factory()
                .setCache(getDownloadCache())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    private synchronized HttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                    .setAllowCrossProtocolRedirects(true);
        }
        return httpDataSourceFactory;
    }

    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            // The pool supplies the threads the manager downloads with, and its size caps how many
            // run at once.
            downloadManager = new DownloadManager(
                    this,
                    getDatabaseProvider(),
                    getDownloadCache(),
                    getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool(/* nThreads= */ 6));
            // The tracker gets the plain HTTP factory, not the cache-reading one, so preparing a
            // download always goes to the network.
            downloadTracker = new DownloadTracker(this, getHttpDataSourceFactory(), downloadManager);
        }
    }

    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            // NoOpCacheEvictor never deletes anything, so downloads stay until they are removed
            // explicitly. The cache is indexed in the same database provider as the
            // DownloadManager.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    private synchronized DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }

    private synchronized File getDownloadDirectory() {
        if (downloadDirectory == null) {
            // App-specific external storage, which needs no storage permission;
            // getExternalFilesDir returns null when that storage is unavailable.
            downloadDirectory = getExternalFilesDir(/* type= */ null);
        }
        return downloadDirectory;
    }
}
