/*
 * A callback contract that reports player state, playback completion, current position and total
 * duration to a listener.
 */
package com.ixrovio.shop.ui.home.examination.voice.media;

public interface PlaybackInfoListener {
    void onStateChanged(int state);

    void onPlaybackCompleted();

    void onPositionChanged(int position);

    void onTotalDuration(int duration);
}
