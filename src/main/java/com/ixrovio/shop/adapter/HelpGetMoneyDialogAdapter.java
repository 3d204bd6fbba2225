/*
 * Binds one identity entry per row, loading its logo into the round image and showing its name.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpGetMoneyDialogAdapter extends BaseQuickAdapter<EventsBean.DataBean.RecordsBean.IdentityListBean, BaseViewHolder> {
    public HelpGetMoneyDialogAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EventsBean.DataBean.RecordsBean.IdentityListBean baseBean) {
        // The holder's own image view is reused, and GlideLoader loads each bound logo into it.
        CircleImageView circleImageView = baseViewHolder.findView(R.id.img_head);
        GlideLoader.load(baseBean.getLogo(), circleImageView);
        baseViewHolder.setText(R.id.tv_name, baseBean.getName());
    }
}
