/*
 * Starts each player screen under Robolectric with its extras and checks what it loads:
 * SingleVideo's embed page and texts, AudioCloud's title and page, LiveStreamAlternate's media
 * item, ad tag and release, and LlivestreamActivity's YouTube player settings.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.youtube.player.YouTubePlayerView;
import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerScreensTest extends NewsServerTest {

    @Test
    public void singleVideoLoadsTheEmbedPageAndShowsTheVideo() {
        Intent intent = new Intent().putExtra("videoId", "vid-week-13").putExtra("videoTitle", "Weekly Review: Feb 13")
                .putExtra("videoDesc", "Rates, rain and a new museum.").putExtra("videoPlaylistId", "PLweeklyreview");
        SingleVideo activity = Robolectric.buildActivity(SingleVideo.class, intent).setup().get();

        // Only the end of the address is checked, so the host in front of the embed path can
        // change without breaking the test.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/embed/yt.php?ytid=vid-week-13"));
        assertEquals("Weekly Review: Feb 13", text(activity.getWindow().getDecorView(), R.id.title));
        assertEquals("Weekly Review: Feb 13", text(activity.getWindow().getDecorView(), R.id.heading_title));
        assertEquals("Rates, rain and a new museum.", text(activity.getWindow().getDecorView(), R.id.desc));
        // The back button must finish the activity rather than start another screen.
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioCloudIsTitledWithTheProgramAndLoadsItsPage() {
        Intent intent = new Intent().putExtra("pname", "Weekly Review").putExtra("ppath", "https://audio.xyzherald.example/weekly-review");
        AudioCloud activity = Robolectric.buildActivity(AudioCloud.class, intent).setup().get();

        // setTitle on an AppCompatActivity shows in the support action bar, so the pname extra is
        // checked there.
        assertEquals("Weekly Review", activity.getSupportActionBar().getTitle());
        assertEquals("https://audio.xyzherald.example/weekly-review",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void liveStreamPlaysTheSourceWithItsAdTagAndReleasesThePlayer() {
        // Both addresses point at the test server rather than at a real host.
        Intent intent = new Intent().putExtra("exo_source", server.url() + "live/index.m3u8")
                .putExtra("exo_ads", server.url() + "live/vast.xml");
        ActivityController<LiveStreamAlternate> controller = Robolectric.buildActivity(LiveStreamAlternate.class, intent).setup();
        // The player field is private, so reflection reads it by name; renaming the field breaks
        // this line.
        ExoPlayer player = ReflectionHelpers.getField(controller.get(), "player");

        // localConfiguration holds the uri and the ad configuration set through MediaItem.Builder,
        // which the activity built from the two extras.
        MediaItem.LocalConfiguration item = player.getCurrentMediaItem().localConfiguration;
        assertEquals(Uri.parse(server.url() + "live/index.m3u8"), item.uri);
        assertEquals(Uri.parse(server.url() + "live/vast.xml"), item.adsConfiguration.adTagUri);
        assertTrue(player.getPlayWhenReady());

        // destroy drives the activity through onDestroy, after which the player's internal
        // playerReleased flag must be true.
        controller.destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(player, "playerReleased"));
    }

    @Test
    public void youTubeLiveLoadsTheFixedVideoWithTheKeyOfTheResources() {
        LlivestreamActivity activity = Robolectric.buildActivity(LlivestreamActivity.class).setup().get();
        YouTubePlayerView player = activity.findViewById(R.id.youtubeplayer);

        // The developer key comes from the la_dev_api string resource, and the video id is fixed
        // in the activity rather than taken from an extra.
        assertEquals(activity.getString(R.string.la_dev_api), player.getDeveloperKey());
        assertEquals("y7MT3NTMB40", player.getVideoId());
    }
}
