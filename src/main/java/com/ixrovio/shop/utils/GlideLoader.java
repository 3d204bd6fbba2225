/*
 * Loads images into ImageViews through Glide, always bound to the application context rather than
 * to an activity. Every method uses the same request options (full disk caching, the memory cache
 * left on and no fade) and differs only in which drawable serves as placeholder and error image.
 * loadHead uses the default head image, while load and load2 use the failure image and have
 * identical bodies.
 */
package com.ixrovio.shop.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixrovio.shop.MyApplication;
import com.ixrovio.shop.R;

public class GlideLoader {

    /**
     * item_resume_logo is handed to Glide as it is, so any source type Glide accepts can be used,
     * such as a URL string or a resource id.
     */
    public static void loadHead(Object item_resume_logo, ImageView imageView) {
        if (item_resume_logo != null) {
            // The placeholder shows while loading and the error image replaces it if the load
            // fails, so a head slot never stays blank.
            Glide.with(MyApplication.getContext())
                    .load(item_resume_logo)
                    .error(R.mipmap.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_head_default)
                    .skipMemoryCache(false)
                    .into(imageView);
        } else {
            // A null source is replaced by an empty string, and the rest of the request matches
            // the branch above.
            Glide.with(MyApplication.getContext())
                    .load("")
                    .error(R.mipmap.icon_head_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_head_default)
                    .skipMemoryCache(false)
                    .into(imageView);
        }

    }

    /**
     * Same flow as loadHead, but both placeholder and error use the failure image, which suits
     * content pictures rather than avatars.
     */
    public static void load(Object o, ImageView imageView) {
        if (o != null) {
            Glide.with(MyApplication.getContext())
                    .load(o)
                    .error(R.mipmap.icon_img_fail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_img_fail)
                    .skipMemoryCache(false)
                    .into(imageView);
        } else {
            // A null source is again replaced by an empty string, with every other option kept the
            // same.
            Glide.with(MyApplication.getContext())
                    .load("")
                    .error(R.mipmap.icon_img_fail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_img_fail)
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    public static void load2(Object o, ImageView imageView) {
        if (o != null) {
            Glide.with(MyApplication.getContext())
                    .load(o)
                    .error(R.mipmap.icon_img_fail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_img_fail)
                    .skipMemoryCache(false)
                    .into(imageView);
        } else {
            Glide.with(MyApplication.getContext())
                    .load("")
                    .error(R.mipmap.icon_img_fail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_img_fail)
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }
}
