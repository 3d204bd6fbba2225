/*
 * Shows the given permission explanation text in a positioned popup as wide as the screen, and
 * closes it when its ll_layout container is tapped.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.PositionPopupView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixrovio.shop.R;

public class PermissionSpecificationDialog extends PositionPopupView {

    private TextView mTvContent;
    private String mContent;


    public PermissionSpecificationDialog(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mTvContent.setText(mContent);

        // The whole container is the close target; there is no separate button and no callback to
        // the caller.
        findViewById(R.id.ll_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // Takes the full screen width from ScreenUtils, so the popup spans edge to edge.
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_specification;
    }

    private void initFindView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

}
