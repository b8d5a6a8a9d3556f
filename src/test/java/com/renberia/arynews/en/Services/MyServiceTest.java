/*
 * Checks the audio service with Robolectric's shadow media player, registering media info or an
 * exception for the live stream path before each start. The service's player is read from its
 * private field named player, and the main looper is idled so that the asynchronous preparation
 * can complete.
 */
package com.renberia.arynews.en.Services;

import android.media.MediaPlayer;

import com.renberia.arynews.en.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    /**
     * The path the service is expected to play, so the media info or exception registered in each
     * test applies to its player.
     */
    private static final DataSource STREAM = DataSource.toDataSource(MainActivity.AndroidAudioStreamPath);

    private static MediaPlayer player(ServiceController<MyService> service) {
        return ReflectionHelpers.getField(service.get(), "player");
    }

    @Test
    public void playsTheLiveAudioOnALoopOnceItIsPreparedUntilStopped() {
        // MediaInfo(1000, 100) means 1000 ms long with a 100 ms preparation delay, so the player
        // stays unprepared until the looper has run for 100 ms.
        ShadowMediaPlayer.addMediaInfo(STREAM, new ShadowMediaPlayer.MediaInfo(1000, 100));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        MediaPlayer player = player(service);

        assertEquals(STREAM, shadowOf(player).getDataSource());
        // Not playing yet: preparation is asynchronous and its 100 ms delay has not passed.
        assertFalse(player.isPlaying());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());

        service.destroy();
        // Destroying the service must release the player, which puts its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aSecondStartReplacesThePlayingStream() {
        // A zero preparation delay, so one idle of the looper completes the preparation.
        ShadowMediaPlayer.addMediaInfo(STREAM, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        MediaPlayer first = player(service);
        ShadowLooper.idleMainLooper();

        // A second start command, with start id 2, on the same service instance.
        service.startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        // The first player has been released, and the field, read again, now holds a new player
        // that plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player(service).isPlaying());
    }

    @Test
    public void aStreamThatCannotBeOpenedLeavesTheServiceRunningSilently() {
        // Makes setting this path as the data source throw IOException.
        ShadowMediaPlayer.addException(STREAM, new IOException("unreachable"));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();

        // The service survives the failure: its player exists but never plays, and the destroy
        // that follows must not throw.
        assertFalse(player(service).isPlaying());
        service.destroy();
    }
}
