/*
 * Binds one home shortcut per cell: its icon, its name and an optional tag image chosen from its
 * label key.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.HomeTopListBean;
import com.ixrovio.shop.utils.GlideLoader;

public class HomeBannerItemAdapter extends BaseQuickAdapter<HomeTopListBean.DataBean, BaseViewHolder> {
    public HomeBannerItemAdapter(int i) {
        super(i);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeTopListBean.DataBean baseBean) {
        ImageView imgView = baseViewHolder.findView(R.id.img_icon);
        GlideLoader.load2(baseBean.getPhotoUrl(), imgView);
        baseViewHolder.setText(R.id.tv_name,baseBean.getName());
        ImageView imgViewTag=baseViewHolder.findView(R.id.img_tag);

        // Label key 1 shows the tag4 image, any other positive key the tag1 image; zero or below
        // hides the tag.
        if (baseBean.getLabelKey()>0){
            imgViewTag.setVisibility(View.VISIBLE);
            if (baseBean.getLabelKey()==1){
                imgViewTag.setImageDrawable(getContext().getDrawable(R.mipmap.icon_home_tag4));
            }else {
                imgViewTag.setImageDrawable(getContext().getDrawable(R.mipmap.icon_home_tag1));
            }


        }else {
            // Hiding is needed because a recycled cell may still show the tag from an earlier
            // item.
            imgViewTag.setVisibility(View.GONE);

        }
    }
}
