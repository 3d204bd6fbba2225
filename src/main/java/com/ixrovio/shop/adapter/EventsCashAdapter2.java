/*
 * Binds bargain-help records to rows. A record with bargainType 1 is a basket prize, shown with an
 * icon and name that getImg and getName pick by its type. Any other record shows the helper's
 * nickname and avatar. The amount's size picks the unit shown: cash, coins or diamonds.
 */
package com.ixrovio.shop.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class EventsCashAdapter2 extends BaseQuickAdapter<JoinBargainBean.DataBean.MemberBargainActivityRecordListBean, BaseViewHolder> {

    public EventsCashAdapter2(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Types 3, 4 and 5 share icon_liwu1, which is also the default, so every type gets a drawable
     * and 6 and 7 share icon_liwu4.
     */
    public Drawable getImg(int basketId) {
        switch (basketId) {
            case 1:
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu2);
            case 2:
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu3);
            case 3:
            case 4:
            case 5:
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu1);
            case 6: //随机砍价红包
            case 7: //超大砍价红包
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu4);
            case 8: //水果刀
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu5);
            case 9:  //屠龙刀
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu6);
            default:
                return getContext().getResources().getDrawable(R.mipmap.icon_liwu1);
        }
    }

    /**
     * 1.直接提现 2.谢谢参与 3.1次抽奖机会 4.2次抽奖机会 5.5次抽奖机会 6.随机砍价红包 7.超大砍价红包 8.水果刀砍了一刀 9.屠龙刀砍了一刀
     */
    public String getName(int basketId) {
        // Types outside 1 to 9 return an empty string, which leaves the name text blank.
        switch (basketId) {
            case 1:
                return "直接提现";
            case 2:
                return "谢谢参与";
            case 3:
                return "送1次抽奖机会";
            case 4:
                return "送2次抽奖机会";
            case 5:
                return "送5次抽奖机会";
            case 6: //随机砍价红包
                return "随机砍价红包";
            case 7: //超大砍价红包
                return "超大砍价红包";
            case 8: //水果刀
                return "水果刀砍了一刀";
            case 9:  //屠龙刀
                return "屠龙刀砍了一刀";
            default:
                return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinBargainBean.DataBean.MemberBargainActivityRecordListBean bean) {
        CircleImageView circleImageView = (CircleImageView) holder.findView(R.id.img_head);

        if (bean.getBargainType() == 1) {
            holder.setText(R.id.tv_nickName, "");
            circleImageView.setImageDrawable(getImg(bean.getType()));
            holder.setText(R.id.tv_nickName, getName(bean.getType()));
        } else {
            holder.setText(R.id.tv_nickName, "" + bean.getHelpNickName());
            GlideLoader.load(bean.getHelpAvatar(), circleImageView);
        }
        holder.setText(R.id.tv_time, DateUtils.getDateFormatExample(bean.getCreateTime()));

        // The double copy is used only for the range checks below. The texts are computed from
        // fresh BigDecimals of the original amount, so the multiplication works on exact decimals.
        BigDecimal bigDecimal = new BigDecimal(bean.getBargainAmount());

        double bargainAmount = bigDecimal.doubleValue();

        // Amounts of at least 0.01 show as cash. From 0.000001 up to below 0.01, the amount is
        // multiplied by 10000 and shown as coins, so 0.0025 becomes 25. Anything smaller,
        // including zero and negative values, is multiplied by 100000000 and shown as diamonds, so
        // 0.0000005 becomes 50.
        if(bargainAmount >= 0.01){
            holder.setText(R.id.tv_bargainAmount, "成功帮砍" + MyBigDecimal.BigDecimal(bean.getBargainAmount()) + "元现金");
        }else if(bargainAmount < 0.01 && bargainAmount >= 0.000001){
            holder.setText(R.id.tv_bargainAmount, "成功帮砍" + MyBigDecimal.genMultiplyNum(new BigDecimal(bean.getBargainAmount()), new BigDecimal("10000")).toString() + "个金币");
        }else{
            holder.setText(R.id.tv_bargainAmount, "成功帮砍" + MyBigDecimal.genMultiplyNum(new BigDecimal(bean.getBargainAmount()), new BigDecimal("100000000")).toString() + "个钻石");
        }

    }

}
