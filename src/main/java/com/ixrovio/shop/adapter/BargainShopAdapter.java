/*
 * Feeds an endlessly scrolling list of bargain messages by reporting a near-unbounded item count
 * and mapping each position back onto the supplied list in a cycle. Views come from
 * adapter_bargain_shop and are looked up once per holder; each bind then fills in the avatar,
 * nickname, bargain count and amount.
 */
package com.ixrovio.shop.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.BargainByGoodsBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

/**
 * 砍价 - 滚动消息
 */
public class BargainShopAdapter extends RecyclerView.Adapter<BargainShopAdapter.BaseViewHolder> {

    /**
     * Holds the caller's list reference, so later changes to that list show up on the next bind.
     */
    private List<BargainByGoodsBean.DataBean> mData;
    private final Activity mActivity;
    /**
     * Holds the last item bound; it is overwritten on every onBindViewHolder call and read only
     * within that call.
     */
    private BargainByGoodsBean.DataBean dataBean;

    public BargainShopAdapter(List<BargainByGoodsBean.DataBean> mData, Activity activity) {
        this.mData = mData;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bargain_shop, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With an empty list, the modulo below would divide by zero, so binding is skipped and the
        // row keeps whatever it showed before.
        if (mData.size() > 0) {
            // The position wraps around the list: with 3 items, position 7 shows item 1 (7 % 3).
            dataBean = mData.get(position % mData.size());
            GlideLoader.load(dataBean.getAvatar(), holder.mImgHead);
            holder.mTvNickName.setText(dataBean.getNickName());
            holder.mTvBargainNum.setText(dataBean.getBargainNum() + "");
            holder.mTvBargainAmount.setText(MyBigDecimal.BigDecimal(dataBean.getBargainAmount()));
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items let the list scroll practically without end, while only
        // mData.size() distinct entries exist.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgHead;
        private final TextView mTvNickName;
        private final TextView mTvBargainNum;
        private final TextView mTvBargainAmount;
        private CountDownTimer countDownTimer;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mImgHead = itemView.findViewById(R.id.img_head);
            mTvNickName = itemView.findViewById(R.id.tv_nickName);
            mTvBargainNum = itemView.findViewById(R.id.tv_bargainNum);
            mTvBargainAmount = itemView.findViewById(R.id.tv_bargainAmount);
        }

    }
}
