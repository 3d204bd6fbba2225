/*
 * Shows open group-buy orders as rows, each with a member name, picture, remaining-people count,
 * an action label and a live countdown. In looping mode the adapter reports Integer.MAX_VALUE
 * items and wraps positions over the data; otherwise each item appears once. Each bind restarts
 * the holder's CountDownTimer from the item's remainder minus the time since the adapter was
 * built, and records it under the holder's key. The owner must call onDestroy when the screen ends
 * so those timers stop.
 */
package com.ixrovio.shop.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.SpellGoodsBean;
import com.ixrovio.shop.utils.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupBookingAdapter extends RecyclerView.Adapter<GroupBookingAdapter.BaseViewHolder> {
    private List<SpellGoodsBean.DataBean> mData;
    private final Activity mActivity;
    /**
     * True shows each item once; false makes the list endless by wrapping positions, as
     * getItemCount and onBindViewHolder both check.
     */
    private final boolean isAll;
    /**
     * Holds whichever item was bound or clicked last, so it is not a per-row value.
     */
    private SpellGoodsBean.DataBean dataBean;
    /**
     * Timers are kept by view holder key so onDestroy can cancel them; a later bind of the same
     * holder replaces its stored timer, which the holder has already cancelled.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    /**
     * Holder keys in the order first bound, with no duplicates, walked by onDestroy.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();
    /**
     * Counts the holders this adapter has made; each new holder takes the next value as its timer
     * key.
     */
    private int holderCount;
    /**
     * When the data was loaded (the adapter is made from each answer); remainders count from here.
     */
    private final long loadTime = SystemClock.elapsedRealtime();


    public GroupBookingAdapter(List<SpellGoodsBean.DataBean> mData, boolean isAll, Activity activity) {
        this.mData = mData;
        this.isAll = isAll;
        this.mActivity = activity;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_group_booking, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // In looping mode a position is taken modulo the data size: with 3 items, position 7 shows
        // item 1.
        if (isAll) {
            dataBean = mData.get(position);
        } else {
            dataBean = mData.get(position % mData.size());
        }

        holder.mTvName.setText(dataBean.getMemberName());
        GlideLoader.load(dataBean.getPictureUrl(), holder.mImgPicture);
        holder.mTvRemainingNum.setText(dataBean.getRemainingNum() + "");
        // An isSelf of 2 shows the invite-friends label; any other value shows the join-the-order
        // label.
        if (dataBean.getIsSelf()==2){
            holder.mTvSelf.setText("邀请好友");
        }else {
            holder.mTvSelf.setText("去拼单");

        }
        // The key belongs to the holder, not the item, so a recycled holder reuses its key and its
        // map entry.
        String key=holder.timerKey;
        // A list lookup keeps each key once, but it scans the whole list on every bind.
        if (!timerKeyList.contains(key)){
            timerKeyList.add(key);
        }
        // The listener keeps this bind's position and re-reads the item on click, because by then
        // the shared dataBean field may hold another row's item.
        holder.mTvSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAll) {
                    dataBean = mData.get(position);
                } else {
                    dataBean = mData.get(position % mData.size());
                }
                if (mOnItemSubclassClickListener != null) {
                    mOnItemSubclassClickListener.onItemShareClick(dataBean);
                }
            }
        });


        // A recycled holder still runs the timer from its last item; cancelling it first stops two
        // timers writing to the same time view.
        if (holder.countDownTimer!=null){
            holder.countDownTimer.cancel();
        }
        // getRemainder() gives the milliseconds left at loadTime and the timer ticks once a second.
        holder.countDownTimer=new CountDownTimer(dataBean.getRemainder() - (SystemClock.elapsedRealtime() - loadTime), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                holder.mTvTime.setText(getTimeStr(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                // Also reached at once when the remainder has already run out, because the start
                // count is then zero or below.
                holder.mTvTime.setText(("00:00"));
            }
        }.start();
        timerMap.put(key, holder.countDownTimer);

    }
    /**
     * Splits milliseconds into days, hours, minutes and seconds by integer division, padding the
     * last three to two digits and showing days only when nonzero; partial seconds are dropped.
     * Example: 3,725,000 ms gives 0 days, 1 hour, 125,000 left, 2 minutes, 5 seconds, so
     * "01:02:05"; 90,061,000 ms gives "1天 01:01:01".
     */
    private String getTimeStr(long util) {

        long day = util / (24 * 60 * 60 * 1000);
        //小时数
        util = util - day * (24 * 60 * 60 * 1000);
        long hour = util / (60 * 60 * 1000);
        util = util - hour * (60 * 60 * 1000);
        long minute = util / (60 * 1000);
        //秒数
        long second = (util - minute * (60 * 1000)) / 1000;
        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = String.valueOf(minute);
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        String secondStr = String.valueOf(second);
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        if (day == 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            return day + "天 " + hourStr + ":" + minuteStr + ":" + secondStr;
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the looping list practically endless; onBindViewHolder wraps
        // positions back into mData.
        return isAll ? mData.size() : Integer.MAX_VALUE;
    }
    /**
     * Cancels every timer recorded in timerMap, in the order their holders were first bound;
     * entries are not removed, so a second call only cancels again.
     */
    public void onDestroy() {
        //记关闭定时器哦
        for (int i =0;i<timerKeyList.size();i++){
            if (timerKeyList.get(i)!=null){
                if (timerMap.get(timerKeyList.get(i))!=null){
                    CountDownTimer countDownTimer=timerMap.get(timerKeyList.get(i));
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                }
            }

        }
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        private  final CircleImageView mImgPicture;
        private  final TextView mTvTime,mTvName,mTvRemainingNum,mTvSelf;
        private CountDownTimer countDownTimer;
        /**
         * Set when each holder is built, so keys run "1", "2", ... in creation order and never
         * repeat within one adapter.
         */
        private final String timerKey = String.valueOf(++holderCount);
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImgPicture = itemView.findViewById(R.id.img_pictureUrl);
            mTvRemainingNum = itemView.findViewById(R.id.tv_remainingNum);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvSelf = itemView.findViewById(R.id.isSelf);
        }

    }

    public interface OnItemClickListener {
        /**
         * Item 点击对外接口
         */
        void onItemShareClick(SpellGoodsBean.DataBean dataBean);

    }

    /**
     * 设置Item 中某view的点击事件
     */
    private OnItemClickListener mOnItemSubclassClickListener;

    /**
     * Only one listener is kept; a later call replaces it, and with none set, taps on the action
     * label do nothing.
     */
    public void setOnItemSubclassClickListener(OnItemClickListener listener) {
        this.mOnItemSubclassClickListener = listener;
    }
}
