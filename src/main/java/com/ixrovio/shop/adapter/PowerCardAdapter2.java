/*
 * Binds a charging card record into a selectable list row. The selection icon follows the record's
 * checkbox flag. Card type picks the title, and card type together with use type picks one of four
 * backgrounds. The row then shows the name, the fee-relief label, the remaining balance and the
 * expiry time. Card type 1 is the balance card, and any other value is shown as the power card.
 */
package com.ixrovio.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.PowerCardBean;

public class PowerCardAdapter2 extends BaseQuickAdapter<PowerCardBean.DataBean.RecordsBean, BaseViewHolder> {
    public PowerCardAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PowerCardBean.DataBean.RecordsBean bean) {

        ImageView imageView = (ImageView) holder.findView(R.id.img_select);

        // Both branches set an image, so a recycled row always matches the current record. A
        // change to the flag appears only once the item is bound again, for example after
        // notifyItemChanged.
        if (bean.isCheckbox()){
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_charging_xuanzhong));
        }else {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_charging_weixuanzhong));

        }
        View layoutView = holder.findView(R.id.ll_layout);
        // Card type 1 uses bg1 for use type 1 and bg2 otherwise; other card types use bg4 for use
        // type 1 and bg3 otherwise.
        if (bean.getCardType() ==1){
            holder.setText(R.id.tv_card_type,"余额卡");
            if (bean.getUseType() ==1){
                //次数
                layoutView.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg1));
            }else {
                //金额
                layoutView.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg2));
            }
        }else {
            holder.setText(R.id.tv_card_type,"电量卡");
            if (bean.getUseType() ==1){
            layoutView.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg4));

            }else {
                layoutView.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_chongdian_bg3));
            }
        }
        holder.setText(R.id.tv_cardName,bean.getCardName());

        // Relief types 3 and 2 each have their own label, and any other value falls through to the
        // total-charging-fee label.
        if (bean.getCardFreeType() ==3){
            holder.setText(R.id.tv_cardFreeType,"减免服务费");
        }else if (bean.getCardFreeType() ==2){
            holder.setText(R.id.tv_cardFreeType,"减免电费");
        }else {
            holder.setText(R.id.tv_cardFreeType,"减免充电费总额");
        }
        // Use type 1 shows the remaining use count whatever the card type. Otherwise card type 1
        // shows a money amount and other card types show power; for example, chargingPower 50
        // reads as 50 followed by the kWh unit.
        if (bean.getUseType() ==1){
            holder.setText(R.id.tv_card_power, "可用次数: " + bean.getUseNumber() + "次");
        }else {
            if (bean.getCardType() ==1){
                holder.setText(R.id.tv_card_power, "可用额度: " + bean.getChargingMoney() + "元");
            }else {
                holder.setText(R.id.tv_card_power, "可用额度: " + bean.getChargingPower() + "度");
            }
        }
        holder.setText(R.id.tv_time,bean.getExpireTime());
    }
}
