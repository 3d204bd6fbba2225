/*
 * A centered popup shows an image taken from the popup data and opens that data's app path when
 * the image is tapped. The X closes it. A checkbox tap sends the popup id and user id to the noPop
 * endpoint, and a toast appears only when that request fails.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;

public class ConfigPoPupDialog extends CenterPopupView {

    private ImageView mImg;
    private final HomeBannerBean.DataBean.PopupBean mPopup;
    private CheckBox mCheckbox;

    public ConfigPoPupDialog(Context context, HomeBannerBean.DataBean.PopupBean popup) {
        super(context);
        mPopup = popup;

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindView();
    }

    private void initFindView() {
        mImg = findViewById(R.id.img);
        // mPopup must be non-null; its photo URL is loaded straight into the image view.
        GlideLoader.load(mPopup.getPhotoUrl(), mImg);

        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup's app path without dismissing the popup.
                Constants.startPathActivity(getActivity(), mPopup.getAppPath(), null);
            }
        });

        findViewById(R.id.img_x).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCheckbox = findViewById(R.id.checkbox);
        mCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user info held, the request still goes out, with an empty user id.
                String userId = Constants.mUserInfo != null ? Constants.mUserInfo.getUserId() : "";
                // Every tap sends a request, whether the box is being checked or unchecked.
                EasyHttp.get(HttpUrl.noPop)
                        .params("id", mPopup.getId())
                        .params("userId", userId)
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String s) {
                                ToastUtils.showToast(s);
                            }

                            @Override
                            public void success(String s) {

                            }
                        });
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_config_popup;
    }

}
