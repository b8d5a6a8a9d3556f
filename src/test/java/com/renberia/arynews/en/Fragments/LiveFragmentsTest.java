/*
 * Adds each live fragment to a fresh activity's content view and commits at once, so the
 * fragment's view exists when the test reads it. The first test reads back, through the stub
 * player view, the key it was initialised with and the video it was asked to load.
 */
package com.renberia.arynews.en.Fragments;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.youtube.player.YouTubePlayerView;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentsTest {

    private static Fragment add(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow creates the fragment's view before returning, so getView() is already set for
        // the caller.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void liveFragmentLoadsTheFixedVideo() {
        YouTubePlayerView player = add(new LiveFragment()).getView().findViewById(R.id.youtubeplayer);
        assertEquals(LiveFragment.DEVELOPER_KEY, player.getDeveloperKey());
        assertEquals("y7MT3NTMB40", player.getVideoId());
    }

    @Test
    public void secondLiveFragmentShowsItsLayout() {
        Fragment fragment = add(new LiveFragment2());
        assertTrue(fragment.getView().isAttachedToWindow());
    }
}
