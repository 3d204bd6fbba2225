/*
 * Base for a status layout whose content is inflated lazily through a ViewStub. initLayout must
 * run first, because until then mLayoutVs is null and getLayoutVs returns null. Subclasses
 * implement setData and may store a view through setView.
 */
package com.ixrovio.publictool.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

public abstract class AbsLayout {
    protected ViewStub mLayoutVs;
    protected View mContentView;

    /**
     * 初始化layout
     *
     * @param context 上下文
     */
    protected void initLayout(int layoutResId, Context context) {
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(layoutResId);
    }

    /**
     * 获取ViewStub
     *
     * @return viewStub
     */
    protected ViewStub getLayoutVs() {
        return mLayoutVs;
    }

    /**
     * 添加数据
     *
     * @param data 数据
     */
    protected abstract void setData(Object... data);

    /**
     * 设置view
     *
     * @param view view
     */
    protected void setView(View view) {
        mContentView = view;
    }
}
