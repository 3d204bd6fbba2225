/*
 * Shows each carousel entry as a rounded image, loading its photo URL into the RoundImgView
 * through GlideLoader.load2 rather than the load call the other list adapters use.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.HomeBannerBean;
import com.ixrovio.shop.utils.GlideLoader;

public class ExaminationImgAdapter extends BaseQuickAdapter<HomeBannerBean.DataBean.CarouselListBean, BaseViewHolder> {


    public ExaminationImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeBannerBean.DataBean.CarouselListBean item) {
        RoundImgView img = (RoundImgView) helper.findView(R.id.img);
        GlideLoader.load2(item.getPhotoUrl(), img);
    }


}
