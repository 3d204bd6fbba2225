/*
 * Binds balance-change records into rows showing name, creation time and a signed, coloured
 * amount. The identity name appears only for ubType "1", and a non-empty order number replaces
 * that text afterwards.
 */
package com.ixrovio.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.YouDouListBean;

public class YouDouAdapter extends BaseQuickAdapter<YouDouListBean.DataBean.RecordsBean, BaseViewHolder> {

    public YouDouAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouDouListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_name, item.getName());

        // ubType is compared as the string "1". Any other value clears the identity text, so a
        // recycled row does not keep its previous value.
        if (item.getUbType().equals("1")){
            helper.setText(R.id.tv_identityName, item.getIdentityName());
        }else {
            helper.setText(R.id.tv_identityName, "");
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Type 2 is shown as a gain, with a plus sign in orange. Every other type is shown as a
        // deduction, with a minus sign in black.
        if (item.getType() ==2 ){
            helper.setText(R.id.tv_useNumber,  "+" + item.getUbNumber());
            helper.setTextColor(R.id.tv_useNumber, getContext().getResources().getColor(R.color.text_orange));
        }else {
            helper.setText(R.id.tv_useNumber, "-" + item.getUbNumber());
            helper.setTextColor(R.id.tv_useNumber, getContext().getResources().getColor(R.color.text_black));
        }

        // This runs after the identity branch, so a non-empty order number overwrites
        // tv_identityName whatever the ubType.
        if (!TextUtils.isEmpty(item.getOrderNo())){
            helper.setText(R.id.tv_identityName, "订单号: "+item.getOrderNo());
        }

    }
}
