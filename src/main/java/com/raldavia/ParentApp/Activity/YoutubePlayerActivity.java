/*
 * Plays a YouTube video or playlist link from the "link" extra in a YouTubePlayerView. onCreate
 * derives the code to load and starts player initialization with the app's API key. The listener
 * callbacks then either load the code and style the player or report the failure, and a
 * recoverable failure is retried after its dialog returns. Back navigation starts
 * DetailListActivity with the extras this screen received.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static and public, so it is set before the activity starts: 1 gives the minimal player
     * style, 2 chromeless, and anything else the default.
     */
    public static int styleCode;
    String YOUTUBE_VIDEO_CODE = "";
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    YouTubePlayerView mYouTubePlayerView;
    String link;
    String[] seperate;
    /**
     * flag comes from the "flagi" extra and flago from "flag"; flago is only passed back on exit.
     */
    int type, flag, flago, studentid, uploadid, subjectid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        mYouTubePlayerView = (YouTubePlayerView) findViewById(R.id.playerView);
        link = getIntent().getStringExtra("link");
        flag = getIntent().getIntExtra("flagi", 0);
        flago = getIntent().getIntExtra("flag", 0);
        studentid = getIntent().getIntExtra("studentid", 0);
        uploadid = getIntent().getIntExtra("uploadid", 0);
        type = getIntent().getIntExtra("typeid", 0);
        subjectid = getIntent().getIntExtra("subjectid", 0);

        seperate = link.split("v=");
        // A "flagi" of 0 treats the link as a single video and extracts its id; any other value
        // extracts a list link instead.
        if (flag == 0) {
            YOUTUBE_VIDEO_CODE = Util.getVideoIdFromYoutubeUrl(link);
        } else {
            YOUTUBE_VIDEO_CODE = Util.getListLinkFromYoutubeUrl(link);
        }
        mYouTubePlayerView.initialize(getString(R.string.YOUTUBE_API_KEY), this);
        Util.setActName(YoutubePlayerActivity.this, "YoutubePlayerActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the recovery dialog opened on a recoverable failure; initialization is tried
        // again whatever the result code.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(getString(R.string.YOUTUBE_API_KEY), this);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restores its own state the video is not reloaded, so playback resumes
        // rather than restarting.
        if (!wasRestored) {
            player.loadVideo(YOUTUBE_VIDEO_CODE);

            if (styleCode == 1) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            } else if (styleCode == 2) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            } else {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }

            player.setShowFullscreenButton(true);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The reason text is placed into the error_player format string.
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.playerView);
    }

    @Override
    public void onBackPressed() {
        // Starts a new DetailListActivity carrying the ids this screen received, then finishes.
        Intent resultIntent = new Intent(YoutubePlayerActivity.this, DetailListActivity.class);
        resultIntent.putExtra("flag", flago);
        resultIntent.putExtra("studentid", studentid);
        resultIntent.putExtra("typeid", type);
        resultIntent.putExtra("subjectid", subjectid);
        resultIntent.putExtra("uploadid", uploadid);
        startActivity(resultIntent);
        finish();
    }
}
