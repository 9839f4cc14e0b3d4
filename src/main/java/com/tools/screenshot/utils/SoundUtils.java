package com.tools.screenshot.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;

import timber.log.Timber;

public class SoundUtils {

    /**
     * Play sound.
     * The following table describes some of the commonly used audio streams:
     *  - STREAM_VOICE_CALL - The audio stream for phone calls
     *  - STREAM_SYSTEM - The audio stream for system sounds
     *  - STREAM_RING - The audio stream for the phone ring
     *  - STREAM_MUSIC - The audio stream for music playback
     *  - STREAM_ALARM - The audio stream for alarms
     *  - STREAM_NOTIFICATION - The audio stream for notifications
     */
    public static void playSound(@NonNull Context context, int rawResId) {
        // Creates a new player on every call.
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        // Uses the music stream, so the music volume controls this sound.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(false);
        // The player is released once the sound has played, or at once when it fails to start.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        // Start failures are logged with the context attached instead of reaching the caller.
        try {
            player.start();
        } catch (Exception ex) {
            player.release();
            Timber.e(new RuntimeException(String.format("context=%s", context), ex));
        }
    }

}
