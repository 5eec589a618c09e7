/*
 * Plays one YouTube video full screen. The ID comes from the "videoId" extra, the player view is
 * switched to full screen with its own full-screen button hidden, and the video is loaded once the
 * player reports ready. The close image finishes the activity, and onDestroy leaves full screen
 * and releases the player.
 */
package com.velrirel;

import android.os.Bundle;
import android.widget.ImageView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class FullscreenVideoActivity extends BaseActivity {
    String TAG = "FullscreenVideoActivity";

    ImageView imgClose;
    YouTubePlayerView youTubePlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> finish());
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Is null if the extra is absent, and is passed to loadVideo unchanged.
        final String videoId = getIntent().getStringExtra("videoId");
        youTubePlayerView.enterFullScreen();

        // ui customization
        youTubePlayerView.getPlayerUIController().showFullscreenButton(false);

        // listening for event
        youTubePlayerView.initialize(youTubePlayer -> {
            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    // Starts at second 0; the call waits for onReady so that the player is
                    // initialized before it gets a video.
                    youTubePlayer.loadVideo(videoId, 0);
                }
            });
        }, true);
    }

    @Override
    public void onDestroy() {
        // Full screen is exited before release, so the view is back in its normal state when it is
        // torn down.
        if (youTubePlayerView.isFullScreen()){
            youTubePlayerView.exitFullScreen();
        }
        if(youTubePlayerView != null) {
            // Release the player's resources
            youTubePlayerView.release();
        }
        // super.onDestroy runs last, after the player's resources are freed.
        super.onDestroy();
    }

    @Override
    protected void internetAvailable() {

    }
}
