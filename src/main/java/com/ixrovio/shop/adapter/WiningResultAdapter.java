/*
 * Lists winning codes one per row. Each row is labelled with its 1-based row number, and the code
 * string is shown beside it.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;

public class WiningResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WiningResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // getPosition() is 0-based, so adding 1 makes the first row read number 1.
        helper.setText(R.id.tv_name,"中奖号码" + (helper.getPosition() +1) + "：");
        helper.setText(R.id.tv_code,item);
    }
}
