/*
 * Shows recharge amount options, formatting an amount through MyBigDecimal.BigDecimal only when
 * its text has a fractional part.
 */
package com.ixrovio.shop.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BalanceRechargeItemBean;
import com.zhouyou.http.utils.MyBigDecimal;

/**
 * 充值余额
 */
public class BalanceRechargeAdapter extends BaseQuickAdapter<BalanceRechargeItemBean, BaseViewHolder> {

    public BalanceRechargeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BalanceRechargeItemBean bean) {
        boolean money2 = isDecimal(bean.getMoney());
        String money1 = bean.getMoney();
        baseViewHolder.setText(R.id.tv_money, money2 ? MyBigDecimal.BigDecimal(money1) : money1);
    }

    /**
     * 包含小数点
     */
    public boolean isDecimal(String text) {
        // The pattern needs digits on both sides of the dot, with an optional leading sign:
        // "12.50" and "-3.1" match, while "12", ".5" and "12." do not and are displayed unchanged.
        // The text must be non-null, because matches is called on it directly.
        return text.matches("^[-+]?\\d+\\.\\d+$");
    }
}
