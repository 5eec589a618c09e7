// Stand-in for the pierfrancescosoffritti YouTube player's listener base class (callers override onReady).
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    /** Called once the player accepts commands; a no-op unless overridden. */
    public void onReady() {
    }
}
