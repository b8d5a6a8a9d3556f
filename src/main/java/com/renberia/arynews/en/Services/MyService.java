package com.renberia.arynews.en.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.renberia.arynews.en.MainActivity;

/**
 * Started service that plays the audio stream at MainActivity.AndroidAudioStreamPath on a loop.
 */
public class MyService extends Service {

    private  MainActivity mainActivity;


    private MediaPlayer player;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        player = MediaPlayer.create(this, Uri.parse(MainActivity.AndroidAudioStreamPath));
        player.setLooping(true); // Set looping

        player.start();

        // If the system kills the process, the service is not recreated, so playback stays off
        // until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
    }
}
