package com.ixrovio.shop.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PlayAudioUtils {
    private static final Set<MediaPlayer> ACTIVE_PLAYERS = Collections.synchronizedSet(new HashSet<MediaPlayer>());

    /**
     * Plays assets/<audioName>.WAV by copying it to a cache file, because the MediaPlayer is given
     * a file path. Only IOException is caught. The player is held until playback completes and is
     * then released; the temp file is left in the cache dir.
     */
    public static void playAudio(Activity activity, String audioName) {
        AssetManager assetManager = activity.getAssets();
        try {
            InputStream inputStream = assetManager.open(audioName + ".WAV");
            File audioFile = createTempFileFromAssets(inputStream, activity, audioName);
            String audioPath = audioFile.getAbsolutePath();
            // 创建 MediaPlayer 对象
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ACTIVE_PLAYERS.remove(mp);
                    mp.release();
                }
            });
            try {
                // 设置数据源
                mediaPlayer.setDataSource(audioPath);
                // 准备播放
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                throw e;
            }
            ACTIVE_PLAYERS.add(mediaPlayer);
            // 开始播放
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * createTempFile adds a random suffix, so each call writes a new file. The prefix needs at
     * least three characters or createTempFile throws IllegalArgumentException. Both streams are
     * closed here, but only on success.
     */
    private static File createTempFileFromAssets(InputStream inputStream, Activity activity, String prefix) throws IOException {
        // 创建临时文件
        File tempFile = File.createTempFile(prefix, ".WAV", activity.getCacheDir());
        // 将输入流复制到临时文件
        FileOutputStream outputStream = new FileOutputStream(tempFile);
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, read);
        }
        outputStream.close();
        inputStream.close();
        return tempFile;
    }
}
