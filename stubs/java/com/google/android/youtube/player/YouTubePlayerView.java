// Stand-in for the YouTube Android Player API (not served here): an empty view whose initialize
// reports success at once with a player that keeps the key it was given and the video it was asked
// to load; nothing is played.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private String developerKey;
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        // Never fails or reports a restored player, as the library's view can.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                YouTubePlayerView.this.videoId = videoId;
            }
        }, false);
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getVideoId() {
        return videoId;
    }
}
