/*
 * Inflates the first live screen and hands the YouTube player view in it an API key and a
 * listener. The player library reports back through that listener once initialization ends, and on
 * success the listener loads one fixed video. The view reference is kept in a field after
 * creation.
 */
package com.renberia.arynews.en.Fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renberia.arynews.en.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class LiveFragment extends Fragment  {


    /**
     * Public and static, so the key is reachable without a fragment instance.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView youTubePlayerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_one, container, false);

        // The inflated layout must contain a YouTube player view with this id, or the initialize
        // call below fails on a null reference.
        youTubePlayerView = view.findViewById(R.id.youtubeplayer);

        // Initialization is asynchronous, so the player only becomes usable inside the callbacks
        // and not after this call returns.
        youTubePlayerView.initialize(DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

                // loadVideo both loads and starts playback of the given video id on the ready
                // player.
                player.loadVideo("y7MT3NTMB40");

            }


            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

            }
        });
        return view;
    }


}
