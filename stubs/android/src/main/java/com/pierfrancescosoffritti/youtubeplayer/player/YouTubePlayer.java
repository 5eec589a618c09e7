// Stand-in for the pierfrancescosoffritti YouTube player: keeps the video id and play state, shown as text by its view.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private float startSeconds;
    private boolean playing;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /**
     * Only the id and start time are kept and shown as text; the library's player loads and plays
     * the video in its web view.
     */
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        playing = true;
        view.showState(describe());
    }

    public void pause() {
        playing = false;
        view.showState(describe());
    }

    void togglePlay() {
        if (videoId != null) {
            playing = !playing;
            view.showState(describe());
        }
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    String describe() {
        if (videoId == null) {
            return "No video";
        }
        return (playing ? "Playing" : "Paused") + " video " + videoId + (startSeconds > 0 ? " from " + startSeconds + " s" : "");
    }
}
