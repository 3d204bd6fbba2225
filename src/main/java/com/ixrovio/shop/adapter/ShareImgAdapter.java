/*
 * Binds each MyListBean to a row by showing its ready-made Drawable icon in img and its name in
 * tv_content, with no image loading involved.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyListBean;

public class ShareImgAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public ShareImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBean item) {
        ImageView img = (ImageView) helper.findView(R.id.img);
        img.setImageDrawable(item.getIcon());
        helper.setText(R.id.tv_content, item.getName());
    }
}
