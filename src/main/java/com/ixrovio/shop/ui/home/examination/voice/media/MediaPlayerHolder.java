/*
 * Wraps one android.media.MediaPlayer that the first loadMedia creates and that is reused, after a
 * reset, for each later URL until release. Loading clears mPrepared and starts asynchronous
 * preparation; onPrepared calls mediaPreparedCompleted, which reports the length and runs a play()
 * that came too early. play and pause turn a single-thread scheduled executor on and off, and its
 * task reads the shared player, listener and mPrepared from that thread. Completion, pause, reset
 * and release each stop the executor, so position updates run only while playing.
 */
package com.ixrovio.shop.ui.home.examination.voice.media;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Plays one audio URL with android.media.MediaPlayer. It prepares the media asynchronously on
 * loadMedia; play() before the media is ready starts it once ready. While playing, the position
 * (ms) is reported every {@link #POSITION_REFRESH_INTERVAL_MS} from a background thread; the
 * length, state changes and the end are reported from the player's callbacks.
 */
public class MediaPlayerHolder implements PlayerAdapterListener {
    private static final String TAG = "MediaPlayerHolder";
    public static final int POSITION_REFRESH_INTERVAL_MS = 500;

    /**
     * Values passed to {@link PlaybackInfoListener#onStateChanged(int)}.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_RESET = 3;
    public static final int STATE_COMPLETED = 4;

    private MediaPlayer mMediaPlayer;
    private String mMusicUrl;
    private PlaybackInfoListener mPlaybackInfoListener;
    private ScheduledExecutorService mExecutor;
    /**
     * Play, seekTo and isPlaying act on the player only while this is true, that is, between
     * onPrepared and the next load, reset or release.
     */
    private boolean mPrepared;
    /**
     * Set by play() during preparation; pause, reset and release clear it, so a pending start is
     * dropped.
     */
    private boolean mPlayWhenPrepared;

    public void setmPlaybackInfoListener(PlaybackInfoListener listener) {
        mPlaybackInfoListener = listener;
    }

    /**
     * The URL loaded last, or null before loadMedia and after release.
     */
    public String getMusicUrl() {
        return mMusicUrl;
    }

    @Override
    public void loadMedia(String url) {
        mMusicUrl = url;
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPreparedCompleted();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopUpdatingPosition();
                    if (mPlaybackInfoListener != null) {
                        mPlaybackInfoListener.onStateChanged(STATE_COMPLETED);
                        mPlaybackInfoListener.onPlaybackCompleted();
                    }
                }
            });
        } else {
            // MediaPlayer accepts setDataSource only in its idle state, so a reused player is
            // reset first, which also stops any current playback.
            mMediaPlayer.reset();
        }
        mPrepared = false;
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot load " + url, e);
        }
    }

    @Override
    public void mediaPreparedCompleted() {
        mPrepared = true;
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onTotalDuration(mMediaPlayer.getDuration());
        }
        // The flag is cleared before play() so the pending start runs once.
        if (mPlayWhenPrepared) {
            mPlayWhenPrepared = false;
            play();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        if (!mPrepared) {
            mPlayWhenPrepared = true;
            return;
        }
        // Skipping a player that is already playing keeps a second position task off the executor.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_PLAYING);
            }
            startUpdatingPosition();
        }
    }

    @Override
    public void pause() {
        mPlayWhenPrepared = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            stopUpdatingPosition();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(STATE_PAUSED);
            }
        }
    }

    /**
     * Stops playback and loads the same URL again, back at its start.
     */
    @Override
    public void reset() {
        if (mMediaPlayer == null) {
            return;
        }
        stopUpdatingPosition();
        mPlayWhenPrepared = false;
        if (mMusicUrl != null) {
            // loadMedia resets the player and prepares the URL again, so play() now waits for that
            // new preparation.
            loadMedia(mMusicUrl);
        } else {
            mMediaPlayer.reset();
            mPrepared = false;
        }
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onStateChanged(STATE_RESET);
        }
    }

    @Override
    public void release() {
        stopUpdatingPosition();
        mPlayWhenPrepared = false;
        mPrepared = false;
        mMusicUrl = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // With the player null, play, reset and seekTo return at once; a later loadMedia
            // builds a fresh player.
            mMediaPlayer = null;
        }
    }

    /**
     * Moves to the position (ms); ignored until the media is ready.
     */
    @Override
    public void seekTo(int position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    private void startUpdatingPosition() {
        // Created on demand because stopUpdatingPosition shuts the executor down and drops it, and
        // a shut-down executor takes no new tasks.
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // Runs at once, then every 500 ms at a fixed rate; after 1.2 s of playing, positions were
        // sent at about 0, 500 and 1000 ms.
        mExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Copied to locals so that nulling these fields on the main thread cannot take
                // effect between the check and the calls.
                MediaPlayer player = mMediaPlayer;
                PlaybackInfoListener listener = mPlaybackInfoListener;
                try {
                    if (player != null && listener != null && mPrepared && player.isPlaying()) {
                        listener.onPositionChanged(player.getCurrentPosition());
                    }
                } catch (IllegalStateException e) {
                    // released on the main thread meanwhile
                }
            }
        }, 0, POSITION_REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    private void stopUpdatingPosition() {
        if (mExecutor != null) {
            // shutdownNow cancels the repeating task and interrupts a run in progress.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
