/*
 * Binds reward grant records to rows: avatar, nickname, two amount texts, a payout icon and the
 * grant time from DateUtils.getDateFormatExample. Reward type 1 is shown as a WeChat cash
 * withdrawal with the WeChat icon. Every other type is shown as a credit to the shop account with
 * the launcher icon.
 */
package com.ixrovio.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventsCashAdapter extends BaseQuickAdapter<RewardRecordBean.DataBean, BaseViewHolder> {

    public EventsCashAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardRecordBean.DataBean bean) {
        CircleImageView circleImageView = (CircleImageView) holder.findView(R.id.img_head);
        GlideLoader.load(bean.getAvatar(), circleImageView);
        ImageView img_Wx_Pay = (ImageView) holder.findView(R.id.img_wx_pay);
        holder.setText(R.id.tv_nickName, bean.getNickName());



            // The amount is concatenated exactly as getBargainAmount returns it, without passing
            // through MyBigDecimal as the amounts in the other adapters do.
            if (bean.getRewardType() == 1 ) {  //1.发放微信现金
                img_Wx_Pay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_weixin_tixian));
                holder.setText(R.id.tv_bargainAmount2, "微信提现" + bean.getBargainAmount() + "元");
                holder.setText(R.id.tv_bargainAmount, "成功获得" + bean.getBargainAmount() + "元现金，微信余额打款已到账");
            } else {
                holder.setText(R.id.tv_bargainAmount2, "样例商城赠送" + bean.getBargainAmount() + "元");
                holder.setText(R.id.tv_bargainAmount, "成功获得" + bean.getBargainAmount() + "元现金，样例商城账户打款已到账 ");
                img_Wx_Pay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_launcher));
            }
        holder.setText(R.id.tv_time, DateUtils.getDateFormatExample(bean.getGrantTime()));
    }
}
