/*
 * Binds top-up offers: the recharge amount in two text views, the gift amount, the activity
 * description and a purchase-limit line.
 */
package com.ixrovio.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BalanceRechargeBean2;
import com.zhouyou.http.utils.MyBigDecimal;

public class TopUpAdapter extends BaseQuickAdapter<BalanceRechargeBean2.DataBean, BaseViewHolder> {
    public TopUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BalanceRechargeBean2.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_rechargeMoney, MyBigDecimal.BigDecimal(dataBean.getRechargeMoney()));
        baseViewHolder.setText(R.id.tv_rechargeMoney2, MyBigDecimal.BigDecimal(dataBean.getRechargeMoney()));
        baseViewHolder.setText(R.id.tv_giftMoney, MyBigDecimal.BigDecimal(dataBean.getGiftMoney()));
        baseViewHolder.setText(R.id.tv_activityDesc, dataBean.getActivityDesc());
        // The limit line combines both counts, so joinNum 3 and hasJoinNum 1 read 限购3次/已购1次.
        baseViewHolder.setText(R.id.tv_joinNum, "限购" + dataBean.getJoinNum() + "次/已购" + dataBean.getHasJoinNum() + "次");
    }
}
