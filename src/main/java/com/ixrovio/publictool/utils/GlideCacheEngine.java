/*
 * Supplies cache-file paths to the com.luck.picture.lib picture library through its
 * CacheResourcesEngine interface. createCacheEngine lazily builds a single shared instance with
 * double-checked locking. onCachePath delegates to ImageCacheUtils.getCacheFileTo4x and returns
 * that file's absolute path, or "" when no file is found.
 */
package com.ixrovio.publictool.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private GlideCacheEngine() {

    }

    private static GlideCacheEngine instance;

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    private static final int GLIDE_VERSION = 4;

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = null;
        // GLIDE_VERSION is fixed at 4, so the lookup always runs.
        if (GLIDE_VERSION == 4) {
            cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        }
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }
}
