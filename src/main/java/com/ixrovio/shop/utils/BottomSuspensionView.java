package com.ixrovio.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.HomeBannerBean;

/**
 * The floating entry at the bottom of a tab page: the picture of the page's popup
 * (HomeBannerBean popup), which stays after the popup dialog is closed. Tapping it opens the
 * popup's page; its close button removes it. Empty when the page has no popup.
 * Layout bottom_suspension: ImageView img_suspend (the picture), ImageView iv_cancel (close).
 */
public class BottomSuspensionView extends FrameLayout {

    public BottomSuspensionView(Context context) {
        super(context);
    }

    public BottomSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the popup of the data, if it has one with a picture. Callers clear old content first
     * with removeAllViews().
     */
    public void setData(HomeBannerBean.DataBean data, Activity activity) {
        // No popup or no picture leaves the view as it is: nothing is added and any old content
        // stays.
        if (data == null || data.getPopup() == null || TextUtils.isEmpty(data.getPopup().getPhotoUrl())) {
            return;
        }
        HomeBannerBean.DataBean.PopupBean popup = data.getPopup();
        // attachToRoot is true, so each call adds another copy of the layout under this view.
        // Without removeAllViews() first, the lookups below find the first copy, not the new one.
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_suspension, this, true);
        ImageView image = findViewById(R.id.img_suspend);
        GlideLoader.load(popup.getPhotoUrl(), image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.startPathActivity(activity, popup.getAppPath(), null);
            }
        });
        findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This empties the view for good. Only a new setData call shows it again.
                removeAllViews();
            }
        });
    }
}
