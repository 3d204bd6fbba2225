/*
 * Shows each MyListBean as an icon and a name. The icon is set directly from the bean's Drawable,
 * so no image loading happens here.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyListBean;

public class ExaminationTopAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {


    public ExaminationTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyListBean item) {

        ImageView img = (ImageView) helper.findView(R.id.img);
        img.setImageDrawable(item.getIcon());
        helper.setText(R.id.tv_name,item.getName());
    }


}
