/*
 * Plays one fixed YouTube video in a YouTubePlayerView once the player initializes with the key
 * text from a string resource.
 */
package com.renberia.arynews.en.Activities;

import android.os.Bundle;
import android.widget.Button;

import com.renberia.arynews.en.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class LlivestreamActivity extends YouTubeBaseActivity {
    private YouTubePlayerView youTubePlayerView;
    private Button button;

    public static final String DEVELOPER_KEY = String.valueOf(R.string.la_dev_api);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llivestream);

        youTubePlayerView = findViewById(R.id.youtubeplayer);
        // initialize works asynchronously and hands the ready player to onInitializationSuccess;
        // the key is the text that getString resolves for la_dev_api.
        youTubePlayerView.initialize(getString(R.string.la_dev_api), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                // loadVideo loads the given video into the ready player and starts playback.
                youTubePlayer.loadVideo("y7MT3NTMB40"); //video only ID
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

    }
}
