/*
 * Binds one reward record per list row: the avatar is loaded through GlideLoader, the nickname is
 * set, the reward type picks the payout icon and two amount captions, and the grant time is
 * formatted with DateUtils. The adapter keeps no state of its own, and the base adapter calls
 * convert for each row it binds.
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

public class EventsCashAdapter3 extends BaseQuickAdapter<RewardRecordBean.DataBean, BaseViewHolder> {


    public EventsCashAdapter3(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RewardRecordBean.DataBean item) {

        CircleImageView img_head = (CircleImageView) helper.findView(R.id.img_head);
        GlideLoader.load(item.getAvatar(), img_head);
        ImageView img_wx_pay = (ImageView) helper.findView(R.id.img_wx_pay);

        helper.setText(R.id.tv_nickName,item.getNickName());

        // Reward type 1 gets the type-1 icon and withdrawal captions, and every other value,
        // including 0 or an unknown code, takes the platform-grant branch. Both branches set the
        // icon and both texts, so a recycled row never keeps the previous record's values.
        if(item.getRewardType()==1){

            img_wx_pay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_weixin_tixian));
            helper.setText(R.id.tv_bargainAmount2,"微信提现"+item.getBargainAmount()+"元");
            helper.setText(R.id.tv_bargainAmount,"成功获得"+item.getBargainAmount()+"元现金，微信余额打款已到账");
        }else {
            helper.setText(R.id.tv_bargainAmount2,"示例平台赠送"+item.getBargainAmount()+"元");
            helper.setText(R.id.tv_bargainAmount,"成功获得"+item.getBargainAmount()+"元现金，示例平台账户打款已到账 ");
            img_wx_pay.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_launcher));
        }

        helper.setText(R.id.tv_time, DateUtils.getDateFormatExample(item.getGrantTime()));


    }


}
