package com.renberia.arynews.en.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import androidx.annotation.Nullable;

import com.renberia.arynews.en.MainActivity;

import java.io.IOException;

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


        // A repeated start replaces the player, so no earlier stream keeps playing out of reach.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(this, Uri.parse(MainActivity.AndroidAudioStreamPath));
        } catch (IOException e) {
            Log.e("MyService", "The audio stream cannot be opened", e);
            return START_NOT_STICKY;
        }
        player.setLooping(true); // Set looping

        // The stream is prepared off the main thread and starts playing once it is ready.
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();

        // If the system kills the process, the service is not recreated, so playback stays off
        // until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
    }
}
