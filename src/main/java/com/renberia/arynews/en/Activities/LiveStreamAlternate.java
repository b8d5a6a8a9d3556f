/*
 * Builds one ExoPlayer per activity from two Intent extras, draws its video on the layout's
 * surface_view and starts playback at once. onCreate creates the player and onDestroy releases it,
 * so the player lives as long as the activity.
 */
package com.renberia.arynews.en.Activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.arynews.en.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Plays the live stream of the "exo_source" extra on a SurfaceView. The "exo_ads" extra is the
 * media item's ad tag; with no ads loader set up, ExoPlayer plays the content alone.
 */
public class LiveStreamAlternate extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy. PlayerScreensTest reads this field by the
     * name "player" through reflection, so renaming it breaks that test.
     */
    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream_alternate);

        String source = getIntent().getStringExtra("exo_source");
        String ads = getIntent().getStringExtra("exo_ads");

        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(findViewById(R.id.surface_view));
        player.setMediaItem(new MediaItem.Builder()
                .setUri(source)
                .setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(Uri.parse(ads)).build())
                .build());
        // prepare starts loading the source, and setPlayWhenReady(true) makes playback begin as
        // soon as enough is buffered, with no user action.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, which frees the player's decoders and network use;
        // after this the player must not be touched again.
        player.release();
        super.onDestroy();
    }
}
