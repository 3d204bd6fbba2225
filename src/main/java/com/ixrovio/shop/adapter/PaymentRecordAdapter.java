/*
 * Binds each reward record to a row. The icon and two text lines depend on the reward type, and
 * the row ends with the grant time as formatted by DateUtils.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RewardRecordBean;

public class PaymentRecordAdapter extends BaseQuickAdapter<RewardRecordBean.DataBean, BaseViewHolder> {
    public PaymentRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RewardRecordBean.DataBean bean) {
        ImageView imgWxPay = baseViewHolder.findView(R.id.img_wx_pay);
        // Type 1 gets the WeChat withdrawal icon and wording. Any other type is shown as an
        // account payment with the launcher icon.
        if (bean.getRewardType() == 1){//微信提现
            imgWxPay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_weixin_tixian));
            baseViewHolder.setText(R.id.tv_bargainAmount2,"微信提现"+bean.getBargainAmount()+"元");
            baseViewHolder.setText(R.id.tv_bargainAmount,"成功获得"+bean.getBargainAmount()+"元现金，微信余额打款已到账");
        } else {//账户打款
            baseViewHolder.setText(R.id.tv_bargainAmount2,"优家车赠送"+bean.getBargainAmount()+"元");
            baseViewHolder.setText(R.id.tv_bargainAmount,"成功获得"+bean.getBargainAmount()+"元现金，优家车账户打款已到账 ");
            imgWxPay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_launcher));
        }
        // The time is set after the branch, so every reward type shows it the same way.
        baseViewHolder.setText(R.id.tv_time, DateUtils.getDateFormatExample(bean.getGrantTime()));
    }
}
