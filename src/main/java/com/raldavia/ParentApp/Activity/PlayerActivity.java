package com.raldavia.ParentApp.Activity;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.DemoDownloadService;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one LMS video with ExoPlayer. The video's URL is the intent data; "videolink" carries its
 * DetailListData; "flagback" 1 means it was opened from the downloaded list (OfflineActivity,
 * ItemMyDownloadsFragment). Otherwise the video can be downloaded through DemoDownloadService,
 * which, on completion, stores it in the 'video' table with insertVideoPdf and updates
 * downloadingTv. The columns are in the order the offline lists read them by position.
 */
public class PlayerActivity extends AppCompatActivity {
    public static String MYPREF = "myPref";
    public static String TAG = "Ria";
    static String db_name = "student_list";

    // Shared with DemoDownloadService, which finishes the download after this screen may be gone.
    public static SQLiteDatabase db;
    public static String studentId;
    public static DetailListData downloadedVideoPdf;
    public static TextView downloadingTv;
    public static boolean isDownloading = false;

    SharedPreferences sharedPreferences;
    PlayerView playerView;
    TextView tvtitle;
    SimpleExoPlayer player;
    DetailListData videoPdf;
    Uri uri;
    int flagback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Util.setActName(PlayerActivity.this, "PlayerActivity");
        createTable();

        uri = getIntent().getData();
        videoPdf = (DetailListData) getIntent().getSerializableExtra("videolink");
        flagback = getIntent().getIntExtra("flagback", 0);
        boolean preferExtensionDecoders = getIntent().getBooleanExtra("prefer_extension_decoders", false);
        Log.d(TAG, "onCreate: uri " + uri + " flagback " + flagback);

        playerView = findViewById(R.id.player_view);
        tvtitle = findViewById(R.id.tvtitle);
        downloadingTv = findViewById(R.id.downloadingTv);
        tvtitle.setText(videoPdf.getTitle());

        // Downloaded videos are read from the download cache, the rest is streamed.
        ApplicationController application = (ApplicationController) getApplication();
        player = new SimpleExoPlayer.Builder(this, application.buildRenderersFactory(preferExtensionDecoders))
                .setMediaSourceFactory(new DefaultMediaSourceFactory(application.buildDataSourceFactory()))
                .build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);

        if (flagback == 1) {
            downloadingTv.setVisibility(View.GONE);
        } else {
            if (videoExist(videoPdf.getLmsUploadDetailID()) == 1) {
                downloadingTv.setText("Downloaded");
            } else if (isDownloading) {
                downloadingTv.setText("Downloading...");
            } else {
                downloadingTv.setText("Download");
            }
            downloadingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One download at a time; a stored video is not fetched again.
                    if (!isDownloading && videoExist(videoPdf.getLmsUploadDetailID()) != 1) {
                        downloadedVideoPdf = videoPdf;
                        isDownloading = true;
                        downloadingTv.setText("Downloading...");
                        DownloadRequest downloadRequest = new DownloadRequest.Builder(
                                String.valueOf(videoPdf.getLmsUploadDetailID()), uri)
                                .setData(com.google.android.exoplayer2.util.Util.getUtf8Bytes(videoPdf.getTitle()))
                                .build();
                        DownloadService.sendAddDownload(PlayerActivity.this, DemoDownloadService.class, downloadRequest, false);
                    }
                }
            });
        }
    }

    private void createTable() {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        db.execSQL("create table if not exists video (id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER, vtitle VARCHAR, video VARCHAR, type INTEGER, sdays INTEGER, sdate VARCHAR, uid INTEGER)");
    }

    public int videoExist(int vid) {
        int exist = 0;
        Cursor c = db.rawQuery("SELECT EXISTS(SELECT * FROM 'video' WHERE vid = ? AND uid = ?) AS exist",
                new String[]{String.valueOf(vid), studentId});
        while (c.moveToNext()) {
            exist = c.getInt(0);
        }
        c.close();
        return exist;
    }

    // Type 1 marks a video row; the offline lists select their videos with type = 1.
    public static void insertVideoPdf(DetailListData videoPdf) {
        ContentValues values = new ContentValues();
        values.put("vid", videoPdf.getLmsUploadDetailID());
        values.put("vtitle", videoPdf.getTitle());
        values.put("video", videoPdf.getMaterialPath());
        values.put("type", 1);
        values.put("sdays", videoPdf.getSubscriptionPeriod());
        values.put("sdate", videoPdf.getStrSubscriptionDate());
        values.put("uid", studentId);
        db.insert("video", null, values);
        Log.d(TAG, "insertVideoPdf: " + videoPdf.getTitle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        // The download service updates this label; a closed screen's view is not kept for it.
        if (downloadingTv != null && downloadingTv.getContext() == this) {
            downloadingTv = null;
        }
    }
}
