/*
 * Opens the PictureSelector gallery for picking images only. It uses multi-select mode with
 * compression, a camera button, four columns and Glide loading, and hands the chosen LocalMedia
 * list to the caller's callback. One instance is created eagerly and shared through getInstance;
 * it holds no state, so calls do not affect each other.
 */
package com.ixrovio.shop.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ixrovio.publictool.utils.GlideCacheEngine;
import com.ixrovio.publictool.utils.GlideEngine;

import java.util.List;

public class OpenPhotoUtils {
    private static final OpenPhotoUtils instance = new OpenPhotoUtils();

    private OpenPhotoUtils() {
    }

    public static OpenPhotoUtils getInstance() {
        return instance;
    }

    /**
     * maxImageNum and minImageNum bound how many images can be picked, and selectionData marks
     * items already chosen. isCropEnabled turns on cropping to a fixed 1:1 square with rotation
     * disabled.
     */
    public void startOpenPhoto(Activity activity, int maxImageNum, int minImageNum, boolean isCropEnabled, List<LocalMedia> selectionData, OnResultCallbackListener onResultCallbackListener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//只选照片
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .maxSelectNum(maxImageNum)// 最大图片选择数量
                .minSelectNum(minImageNum)// 最小选择数量
                .isCompress(true)// 是否压缩
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isWeChatStyle(true)
                .imageSpanCount(4)// 每行显示个数
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 缓存资源加载引擎
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .videoMaxSecond(60) // 设置最长时长
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .selectionData(selectionData)// 传入已选图片
                .isEnableCrop(isCropEnabled)
                .isWithVideoImage(false)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(onResultCallbackListener);//结果回调
    }
}
