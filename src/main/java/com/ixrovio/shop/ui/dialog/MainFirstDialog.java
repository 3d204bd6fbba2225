/*
 * Shows a first-launch promotional image in a centred popup with three tap targets handled by
 * onClick. The close icon dismisses the popup, the image opens a web page and then dismisses, and
 * the checkbox sends a noPop request to the server while leaving the popup open. The image comes
 * from the imgUrl passed to the constructor and is loaded through GlideLoader in onCreate.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.web.BaseWebViewActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;

/**
 * 首页首次弹窗
 */
public class MainFirstDialog extends CenterPopupView implements View.OnClickListener {

    private ImageView mImgFinish;
    private ImageView mImg;
    /**
     * Image address passed to GlideLoader in onCreate.
     */
    private final String mUrl;
    /**
     * Sent as the id parameter of the noPop request.
     */
    private final String mId;
    /**
     * Page opened by BaseWebViewActivity when the image is tapped.
     */
    private final String mH5url;
    private CheckBox mCheckbox;

    public MainFirstDialog(@NonNull Context context, String imgUrl, String id, String h5Url) {
        super(context);
        this.mUrl = imgUrl;
        this.mId = id;
        this.mH5url = h5Url;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        GlideLoader.load(mUrl, mImg);
    }

    private void initFindView() {
        mImgFinish = findViewById(R.id.img_finish);
        mImg = findViewById(R.id.img);
        mCheckbox = findViewById(R.id.checkbox);
        mImgFinish.setOnClickListener(this);
        mCheckbox.setOnClickListener(this);
        mImg.setOnClickListener(this);
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_main_first;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                this.dismiss();
                break;
            case R.id.checkbox:
                // An empty userId is sent when no user is signed in.
                String userId = "";
                if (Constants.mUserInfo != null) {
                    userId = Constants.mUserInfo.getUserId();
                }
                // The request is sent on every tap of the checkbox, whether the box ends up
                // checked or unchecked.
                EasyHttp.get(HttpUrl.noPop)
                        .params("id", mId)
                        .params("userId", userId)
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String apiException) {
                                ToastUtils.showToast(apiException);
                            }

                            // The success reply is ignored; the popup stays open until the close
                            // icon or the image is tapped.
                            @Override
                            public void success(String s) {

                            }
                        });
                break;
            case R.id.img:
                // The page opens with the fixed title "新人有礼" (new-user gift).
                BaseWebViewActivity.actionStart(getContext(), mH5url, "新人有礼");
                this.dismiss();
                break;
            default:
        }
    }
}
