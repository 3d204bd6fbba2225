/*
 * Operations a media player wrapper offers: load a resource, play, pause, seek, reset, release,
 * report whether it is playing, and signal that preparation finished.
 */
package com.ixrovio.shop.ui.home.examination.voice.media;

/**
 * 类的功能描述：媒体监听
 */

public interface PlayerAdapterListener {
    boolean isPlaying();

    void play();

    void reset();

    void pause();

    void release();

    void loadMedia(String resourceId);

    void mediaPreparedCompleted();

    /**
     * 设置播放指定的位置
     */
    void seekTo(int duration);
}
