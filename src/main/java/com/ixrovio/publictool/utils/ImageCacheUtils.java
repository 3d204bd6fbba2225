package com.ixrovio.publictool.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Local files of remote images, through Glide's disk cache.
 */
public class ImageCacheUtils {

    /**
     * Downloads the image (or takes it from Glide 4's disk cache) and returns its cached file, or
     * null when it cannot be had. Blocks, so it must not run on the main thread.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get() blocks until the file is ready. On the main thread Glide throws instead, which
            // this method turns into null.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
