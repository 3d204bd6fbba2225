/*
 * Renders one reward card: its type label and a background chosen from card type and use type, its
 * name, its fee-reduction label, its remaining uses or credit, and its quantity. Every branch sets
 * each text and the background, so a recycled row is fully rewritten.
 */
package com.ixrovio.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.EventsDetailsBean;

public class EventsItemDetailsAdapter extends BaseQuickAdapter<EventsDetailsBean.DataBeanX.RewardListBean, BaseViewHolder> {

    public EventsItemDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventsDetailsBean.DataBeanX.RewardListBean item) {

        // item.getData() must be non-null, because every field below is read from it.
        EventsDetailsBean.DataBeanX.RewardListBean.DataBean data = item.getData();

        View ll_layout = helper.findView(R.id.ll_layout);

        // card type: 1.余额卡 2.电量卡

        if (data.getCardType() == 1) {
            // Card type 1 is the balance card and any other value is treated as the power card.
            // Use type then picks one of four backgrounds: bg1 or bg2 for balance cards, bg4 or
            // bg3 for power cards.
            helper.setText(R.id.tv_card_type, "余额卡");

            if (data.getUseType() == 1) {
                // use type: 1.次数卡 2.额度卡

                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg1));


            } else {

                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg2));
            }
        } else {
            helper.setText(R.id.tv_card_type, "电量卡");

            if (data.getUseType() == 1) {
                // use type: 1.次数卡 2.额度卡

                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg4));


            } else {

                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg3));
            }
        }

        helper.setText(R.id.tv_cardName, data.getCardName());


        // free type: 1.减免充电费总额 2.减免电费 3.减免服务费

        if (data.getCardFreeType() == 3) {
            // Free types 3 and 2 get their own labels, while 1 and any unknown value fall back to
            // the total-charging-fee label.
            helper.setText(R.id.tv_cardFreeType, "减免服务费");
        } else if (data.getCardFreeType() == 2) {
            helper.setText(R.id.tv_cardFreeType, "减免电费");
        } else {
            helper.setText(R.id.tv_cardFreeType, "减免充电费总额");
        }


        // A use-type-2 card (额度卡) of type 2 (电量卡) shows an empty tv_card_power text.
        if (data.getUseType() == 1) {
            // Use type 1 shows the remaining use count for either card type, so a useNumber of 3
            // reads 可用次数: 3次.
            helper.setText(R.id.tv_card_power, "可用次数: " + data.getUseNumber() + "次");
        } else {

            if (data.getCardType() == 1) {
                // The credit comes from chargingMoney and is shown in yuan.
                helper.setText(R.id.tv_card_power, "可用额度: " + data.getChargingMoney() + "元");
            } else {
                helper.setText(R.id.tv_card_power, "");
            }
        }

        // The quantity is prefixed with x, so a num of 2 reads x2.
        helper.setText(R.id.tv_num, "x"+item.getNum());
    }


}
