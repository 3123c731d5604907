/*
 * Process-wide player for a looping background track stored in the app's assets, created once so
 * all callers share one MediaPlayer. play always stops the current track before building a fresh
 * player, and any failure is only logged.
 */
package com.selterix.android.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class BackgroundMusicPlayer {
    private static BackgroundMusicPlayer instance = new BackgroundMusicPlayer();
    private MediaPlayer mediaPlayer = null;

    private BackgroundMusicPlayer() {
    }

    public static BackgroundMusicPlayer getInstance() {
        return instance;
    }

    public void play(Context context) {
        try {
            stop();
            // openFd returns a descriptor into the whole package file, so the offset and length
            // below select the track within it.
            AssetFileDescriptor afd = context.getAssets().openFd("default.mp3");
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            this.mediaPlayer.setLooping(true);
            // prepare is synchronous and blocks the calling thread until the track is ready.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                // Cleared so the next play builds a new player instead of reusing a released one.
                this.mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
