/*
 * Feeds membership levels into a banner carousel. Each page shows the level's name, logo and
 * color, a progress bar of the member's score against the level's threshold, a status text
 * comparing the member with that level, and theme drawables chosen by keywords in the level name.
 * The member score and a details flag are passed in once at construction and shared by every page.
 * The holder records the layout's initial visibilities so each bind can reset them before deciding
 * what to show.
 */
package com.ixrovio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MyVipBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MyVipBannerAdapter extends BannerAdapter<MyVipBean.DataBean.MemberLevelConfigBean, MyVipBannerAdapter.HomeBannerHolder> {

    /**
     * Used only to fetch the drawables for the theme chosen by level name.
     */
    private Context mContext;
    /**
     * May be null; in that case progress is 0 and no page is marked as current or passed.
     */
    private MyVipBean.DataBean.MemberScoreBean mMemberScore;
    /**
     * When true, every page hides the look link; nothing sets it visible again, so the flag holds
     * for the adapter's whole life.
     */
    private boolean isDetails;

    public MyVipBannerAdapter(List<MyVipBean.DataBean.MemberLevelConfigBean> datas, Context context, MyVipBean.DataBean.MemberScoreBean memberScore, boolean isDetails) {
        super(datas);
        mContext = context;
        mMemberScore = memberScore;
        this.isDetails = isDetails;

    }

    @Override
    public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.adapter_my_banner_vip);
        return new HomeBannerHolder(view);
    }

    @Override
    public void onBindView(HomeBannerHolder holder, MyVipBean.DataBean.MemberLevelConfigBean data, int position, int size) {
        holder.mTvName.setText(data.getName());
        GlideLoader.load(data.getLogo(), holder.mImg);
        // Color.parseColor throws IllegalArgumentException when the level's color string is not a
        // recognized format such as "#RRGGBB".
        holder.mTvName.setTextColor(Color.parseColor(data.getColor()));
        holder.mTvLook.setTextColor(Color.parseColor(data.getColor()));
        holder.mTvLv.setTextColor(Color.parseColor(data.getColor()));
        holder.mTv1.setTextColor(Color.parseColor(data.getColor()));
        // The bar spans 0 to the level's threshold, and ProgressBar clamps progress into that
        // range, so a member with 1500 points on a 1000-point level sees a full bar.
        holder.mProgress.setMax(data.getTotalScore());
        holder.mProgress.setProgress(mMemberScore == null ? 0 : mMemberScore.getTotalScore());

        holder.mTvLv.setVisibility(holder.mLvVisibility);
        holder.mTv1.setVisibility(holder.mTv1Visibility);
        // The current-level test calls equals on the member's level id, so that id must not be
        // null whenever a score is present.
        if (mMemberScore != null && mMemberScore.getMemberLevelId().equals(data.getId())) {//当前
            // Visibility is set to VISIBLE here and reset to the layout's value above on each bind.
            holder.mTvLv.setVisibility(View.VISIBLE);
            holder.mTv1.setVisibility(View.VISIBLE);
            holder.mTv1.setText("当前" + mMemberScore.getTotalScore() + "车享值");
        } else if (mMemberScore != null && mMemberScore.getTotalScore() >= data.getTotalScore()) {//已经超过等级
            holder.mTv1.setText("已超越该等级");
        } else {
            holder.mTv1.setText("需要" + data.getTotalScore() + "车享值获取");
        }


        if (isDetails) {
            holder.mTvLook.setVisibility(View.INVISIBLE);
        }

        // The first matching keyword wins, checked in this order, and a name matching none gets
        // the first theme set. Each branch replaces the progress drawable, the icon and the badge
        // background together, so a recycled page fully takes on the new level's theme.
        if (data.getName().contains("黄金")) {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg2));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_2));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item2));
        } else if (data.getName().contains("铂金")) {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg3));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_3));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item3));
        } else if (data.getName().contains("钻石")) {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg4));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_4));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item4));
        } else if (data.getName().contains("金钻")) {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg5));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_5));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item5));
        } else if (data.getName().contains("黑钻")) {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg6));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_6));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item6));
        } else {
            holder.mProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vip_progress_bg1));
            holder.mImgVipIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vip_zuanshi_1));
            holder.mTvLv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_vip_top_item));
        }

    }

    /**
     * Looks up the page's views once per holder, so each bind reuses them without searching the
     * view tree again.
     */
    class HomeBannerHolder extends RecyclerView.ViewHolder {

        private final TextView mTvName;
        private final TextView mTv1;
        private final ProgressBar mProgress;
        private final TextView mTvLook;
        private final ImageView mImg;
        private final TextView mTvLv;
        private final ImageView mImgVipIcon;
        /**
         * Visibility of the level badge as inflated from the layout, restored at the start of each
         * bind.
         */
        private final int mLvVisibility;
        private final int mTv1Visibility;

        public HomeBannerHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name);
            mTv1 = view.findViewById(R.id.tv_1);
            mProgress = view.findViewById(R.id.progress);
            mTvLook = view.findViewById(R.id.tv_look);
            mTvLv = view.findViewById(R.id.tv_lv);
            mImgVipIcon = view.findViewById(R.id.img_vip_icon);
            mImg = view.findViewById(R.id.img);
            mLvVisibility = mTvLv.getVisibility();
            mTv1Visibility = mTv1.getVisibility();
        }
    }
}
