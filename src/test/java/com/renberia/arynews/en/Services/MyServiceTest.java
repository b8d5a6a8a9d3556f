package com.renberia.arynews.en.Services;

import android.media.MediaPlayer;

import com.renberia.arynews.en.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void playsTheLiveAudioOnALoopUntilStopped() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MainActivity.AndroidAudioStreamPath),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");

        assertEquals(DataSource.toDataSource(MainActivity.AndroidAudioStreamPath), shadowOf(player).getDataSource());
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());

        service.destroy();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }
}
