/*
 * Lists helper log entries, each showing the tail of the helper's phone number and the help time.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.HelpBean;

public class HelpAdapter extends BaseQuickAdapter<HelpBean.DataBean.HelpLogListBean, BaseViewHolder> {
    public HelpAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HelpBean.DataBean.HelpLogListBean baseBean) {
        // substring(7) keeps everything from the eighth character on, so "12345678901" shows as
        // 尾号8901; the number must have at least seven characters.
        baseViewHolder.setText(R.id.tv_helpMobile,"尾号"+baseBean.getHelpMobile().substring(7,baseBean.getHelpMobile().length()));
        baseViewHolder.setText(R.id.tv_helpTime,baseBean.getHelpTime());
    }
}
