/*
 * Shows reward payout records, each with an avatar, a shortened nickname, two amount lines and a
 * grant time. With more than five records the adapter reports Integer.MAX_VALUE items and wraps
 * positions over the list so it scrolls without end; with five or fewer each record appears once.
 * Reward type 1 is shown as a WeChat withdrawal with its icon, any other type as a platform credit
 * with the launcher icon.
 */
package com.ixrovio.shop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupBookingAdapter2 extends RecyclerView.Adapter<GroupBookingAdapter2.BaseViewHolder> {
    private List<RewardRecordBean.DataBean> mData;
    private final Activity mActivity;
    /**
     * Overwritten on every bind; it only carries the current item through onBindViewHolder.
     */
    private RewardRecordBean.DataBean dataBean;

    public GroupBookingAdapter2(List<RewardRecordBean.DataBean> mData, Activity activity) {
        this.mData = mData;
        this.mActivity = activity;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_events_cash, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Must use the same threshold as getItemCount: with 7 records, position 9 shows record 2.
        if (mData.size() > 5) {
            dataBean = mData.get(position % mData.size());
        } else {
            dataBean = mData.get(position);
        }
        GlideLoader.load(dataBean.getAvatar(), holder.mImgHead);
        if (!TextUtils.isEmpty(dataBean.getNickName())) {
            // Only the first character is kept, so "Alice" shows as "A...".
            holder.mTvNickName.setText(dataBean.getNickName().substring(0, 1) + "...");
        }
        if (dataBean.getRewardType() == 1) {
            // The icon and both lines are set in each branch, so a recycled row never keeps the
            // other type's text.
            holder.mImgWxPay.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_weixin_tixian));
            holder.mTvBargain2.setText("微信提现" + dataBean.getBargainAmount() + "元");
            holder.mTvBargain.setText("成功获得" + dataBean.getBargainAmount() + "元现金，微信余额打款已到账");

        } else {
            holder.mImgWxPay.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.ic_launcher));
            holder.mTvBargain2.setText("示例平台赠送" + dataBean.getBargainAmount() + "元");
            holder.mTvBargain.setText("成功获得" + dataBean.getBargainAmount() + "元现金，示例平台账户打款已到账 ");
        }
        holder.mTvTime.setText(DateUtils.getDateFormatExample(dataBean.getGrantTime()));


    }

    @Override
    public int getItemCount() {

        // Above five records the list becomes practically endless; this threshold and the one in
        // onBindViewHolder must change together.
        return mData.size() > 5 ? Integer.MAX_VALUE : mData.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mImgHead;
        private final TextView mTvBargain;
        private final TextView mTvNickName;
        private final TextView mTvBargain2;
        private final ImageView mImgWxPay;
        private final TextView mTvTime;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mImgHead = itemView.findViewById(R.id.img_head);
            mImgWxPay = itemView.findViewById(R.id.img_wx_pay);
            mTvNickName = itemView.findViewById(R.id.tv_nickName);
            mTvBargain2 = itemView.findViewById(R.id.tv_bargainAmount2);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvBargain = itemView.findViewById(R.id.tv_bargainAmount);
        }

    }
}
