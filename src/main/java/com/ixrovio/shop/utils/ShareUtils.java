package com.ixrovio.shop.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixrovio.publictool.BaseApplication;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.base.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shares to WeChat through the WeChat SDK (app id {@link Constants#WX_APP_ID}): a mini-program
 * card, a picture to a chat or the timeline, and opens a mini program. Without WeChat installed
 * it says so and sends nothing.
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";
    /**
     * WeChat refuses thumbnails above 128 KB for mini-program cards (32 KB for other messages).
     */
    private static final int MINI_PROGRAM_THUMB_LIMIT = 128 * 1024;
    private static final int THUMB_LIMIT = 32 * 1024;
    private static final int THUMB_SIZE = 300;

    private static ShareUtils sInstance;
    /**
     * One client is shared by every thumbnail download.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private final IWXAPI mWxApi;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ShareUtils() {
        // The application context is used so the singleton holds no activity.
        mWxApi = WXAPIFactory.createWXAPI(BaseApplication.getContext(), Constants.WX_APP_ID, true);
        mWxApi.registerApp(Constants.WX_APP_ID);
    }

    public static synchronized ShareUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ShareUtils();
        }
        return sInstance;
    }

    /**
     * Shares a card of the mini program (its original id, e.g. "gh_...") opening the page path, to
     * a WeChat chat. The card's picture is downloaded from imgUrl first; without it the card goes
     * without picture.
     */
    public void shareMiniProgram(String miniProgramId, String path, String title, String desc, String imgUrl) {
        if (!checkWeChat()) {
            return;
        }
        // The download runs off the main thread, because Android forbids network calls there.
        // Sending goes back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] thumb = null;
                Bitmap bitmap = downloadBitmap(imgUrl);
                if (bitmap != null) {
                    thumb = toThumbData(bitmap, MINI_PROGRAM_THUMB_LIMIT);
                }
                // This is an effectively final copy for the inner Runnable.
                byte[] thumbData = thumb;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        // The page WeChat versions without mini programs open instead.
                        miniProgram.webpageUrl = Constants.sBaseUrl;
                        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                        miniProgram.userName = miniProgramId;
                        miniProgram.path = path;
                        WXMediaMessage message = new WXMediaMessage(miniProgram);
                        message.title = title;
                        message.description = desc;
                        message.thumbData = thumbData;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The time-stamped transaction tells one request from another in WeChat's
                        // reply.
                        req.transaction = "miniProgram" + System.currentTimeMillis();
                        req.message = message;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWxApi.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * Shares the picture to a WeChat chat (scene 0) or to the timeline (scene 1).
     */
    public void sharePicture(Bitmap bitmap, int scene) {
        // A null picture sends nothing and shows no message.
        if (bitmap == null || !checkWeChat()) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The full bitmap goes in the image object; thumbData is a separate, smaller JPEG preview.
        message.thumbData = toThumbData(bitmap, THUMB_LIMIT);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, not just 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * Opens the mini program (its original id) in WeChat at its home page.
     */
    public void openWxSmallProgram(Activity activity, String miniProgramId) {
        // This builds its own API object from the activity instead of using mWxApi, and does not
        // register it.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        // An empty path opens the mini program's home page.
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private boolean checkWeChat() {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return false;
        }
        return true;
    }

    private static Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try (Response response = sHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx reply or a missing body gives no bitmap, so the card is sent without a
            // picture.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Log.w(TAG, "no thumbnail from " + url, e);
            return null;
        }
    }

    /**
     * The picture scaled into THUMB_SIZE square, as JPEG of at most limit bytes.
     */
    private static byte[] toThumbData(Bitmap bitmap, int limit) {
        // The scale is capped at 1, so small pictures are never enlarged. For example, 1200x800
        // gives 300/1200 = 0.25, which makes 300x200.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        // Quality steps 90, 80 and so on down to 20. The result of the quality-20 try is returned
        // even if it is still above limit.
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > limit && quality > 10);
        return out.toByteArray();
    }
}
