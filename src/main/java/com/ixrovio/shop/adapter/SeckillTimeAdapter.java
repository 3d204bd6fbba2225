/*
 * Binds a list of time-slot beans to rows, styling each row from its checked flag and its position
 * (first, last or in between) and showing its start time. Only the row at position 0 with positive
 * remaining time gets a live countdown: a CountDownTimer ticks every second, and
 * getCountTimeByLong splits the time into three two-digit fields written into tv_h, tv_s and tv_m
 * in that order. Started timers are kept in countDownCounters keyed by the hour view, so a rebind
 * cancels the old timer before starting a new one, and cancelAllTimers stops every stored timer.
 * countingBean and countingEndAt hold one fixed deadline, so repeated binds of the same bean
 * continue the countdown instead of restarting it.
 */
package com.ixrovio.shop.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.SeckillTimeBean;

import java.util.ArrayList;

public class SeckillTimeAdapter extends BaseQuickAdapter<SeckillTimeBean.DataBean, BaseViewHolder> {

    /**
     * Keys are tv_h.hashCode() of the bound row, so each row view has at most one stored timer; an
     * entry is replaced on rebind and never removed in this class.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();//定时器列表
    // Bean whose countdown is running and the elapsed-realtime moment at which it ends.
    private SeckillTimeBean.DataBean countingBean;
    /**
     * Set once per bean as elapsedRealtime plus getRemainingTime in milliseconds; elapsedRealtime
     * keeps counting through sleep and does not follow wall-clock changes.
     */
    private long countingEndAt;
    /**
     * 取消所有倒计时
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }

        KLog.e("TAG", "size :  " + countDownCounters.size());
        // Each stored timer is cancelled but stays in the array; the size is read once, which
        // holds because nothing is added or removed inside the loop.
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cmdTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (cmdTimer != null) {
                cmdTimer.cancel();
            }
        }
    }


    /**
     * layoutResId is the row layout inflated for every item and must contain every view id looked
     * up in convert.
     */
    public SeckillTimeAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SeckillTimeBean.DataBean dataBean) {
        // Each branch below sets the colors and backgrounds of these views, so a recycled row does
        // not keep the look of the item it showed before.
        LinearLayout ll_layout = (LinearLayout) baseViewHolder.findView(R.id.ll_layout);
        LinearLayout ll_layout1 = (LinearLayout) baseViewHolder.findView(R.id.ll_layout1);
        LinearLayout ll_layout2 = (LinearLayout) baseViewHolder.findView(R.id.ll_layout2);
        final TextView tv_h = (TextView) baseViewHolder.findView(R.id.tv_h);
        TextView tv_s = (TextView) baseViewHolder.findView(R.id.tv_s);
        TextView tv_m = (TextView) baseViewHolder.findView(R.id.tv_m);
        TextView tv_endTime = (TextView) baseViewHolder.findView(R.id.tv_endTime);
        TextView tv_content = (TextView) baseViewHolder.findView(R.id.tv_content);
        TextView tv_startTime = (TextView) baseViewHolder.findView(R.id.tv_startTime);
        TextView tv_time1 = (TextView) baseViewHolder.findView(R.id.tv_time1);
        TextView tv_time2 = (TextView) baseViewHolder.findView(R.id.tv_time2);
        // Checked rows pick one of three selected backgrounds by position: first, last (size minus
        // one) or any other; with a single item, position 0 matches first and the last-item branch
        // is never reached.
        if (dataBean.isCheckBox()) {
            if (baseViewHolder.getLayoutPosition() == 0) {//最左边
                tv_h.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_s.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_m.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_time1.setTextColor(getContext().getResources().getColor(R.color.text_black));
                tv_time2.setTextColor(getContext().getResources().getColor(R.color.text_black));
                tv_h.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_s.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_m.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_endTime.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_content.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_startTime.setTextColor(getContext().getResources().getColor(R.color.white));
                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_xuanzhong_miaosha_1));
            } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {//最右边
                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_xuanzhong_miaosha_2));
                tv_h.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_s.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_m.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_time1.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_time2.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_h.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_s.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_m.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_endTime.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_content.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_startTime.setTextColor(getContext().getResources().getColor(R.color.text_black));
            } else {//中间
                tv_h.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_s.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_m.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_time1.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_time2.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_h.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_s.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_m.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_endTime.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_content.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_startTime.setTextColor(getContext().getResources().getColor(R.color.text_black));
                ll_layout.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_xuanzhong_miaosha));
            }
        } else {
            // Unchecked rows clear the row background; the first row uses shape_whaite_solid_3
            // boxes with text_red2 digits, every other row, the last one included, uses
            // shape_black_solid_3 boxes with white digits.
            ll_layout.setBackground(null);
            if (baseViewHolder.getLayoutPosition() == 0) {//进行中最左边
                tv_h.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_s.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_m.setBackground(getContext().getResources().getDrawable(R.drawable.shape_whaite_solid_3));
                tv_time1.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_time2.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_h.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_s.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_m.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_endTime.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_content.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_startTime.setTextColor(getContext().getResources().getColor(R.color.text_black));
            } else {
                tv_h.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_s.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_m.setBackground(getContext().getResources().getDrawable(R.drawable.shape_black_solid_3));
                tv_time1.setTextColor(getContext().getResources().getColor(R.color.text_black));
                tv_time2.setTextColor(getContext().getResources().getColor(R.color.text_black));
                tv_h.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_s.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_m.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_endTime.setTextColor(getContext().getResources().getColor(R.color.text_red2));
                tv_content.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_startTime.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
        // ll_layout1 appears only in the first row and ll_layout2 in every other row.
        if (baseViewHolder.getLayoutPosition() == 0) {//最左边
            ll_layout1.setVisibility(View.VISIBLE);
            ll_layout2.setVisibility(View.GONE);
        } else {
            ll_layout1.setVisibility(View.GONE);
            ll_layout2.setVisibility(View.VISIBLE);
        }
        // Both labels show the first five characters of getStartTime; a shorter string throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException.
        baseViewHolder.setText(R.id.tv_endTime, dataBean.getStartTime().substring(0, 5));
        baseViewHolder.setText(R.id.tv_startTime, dataBean.getStartTime().substring(0, 5));
        // Only position 0 counts down, and only while getRemainingTime is positive; other rows get
        // no countdown digits here.
        if (baseViewHolder.getLayoutPosition() == 0 && dataBean.getRemainingTime() > 0) {
            // Cancel the timer started for this same row view on an earlier bind, otherwise two
            // timers would write into the same text views.
            CountDownTimer cmdTimer = countDownCounters.get(tv_h.hashCode());
            if (cmdTimer != null) {
                cmdTimer.cancel();
            }
            // Identity check: a different bean instance resets the deadline, while rebinding the
            // same bean keeps it. Example: 90000 ms remaining at elapsedRealtime 1000000 gives
            // countingEndAt 1090000, and a rebind at 1030000 starts the new timer with 60000 ms.
            if (countingBean != dataBean) {
                countingBean = dataBean;
                countingEndAt = SystemClock.elapsedRealtime() + dataBean.getRemainingTime();
            }
            // Time left until the stored deadline in milliseconds, counted down with a 1000 ms
            // tick.
            long m = countingEndAt - SystemClock.elapsedRealtime();
            CountDownTimer timer = new CountDownTimer(m, 1000) {
                @Override
                public void onTick(long l) {
                    // The size check guards the three indexed reads; getCountTimeByLong always
                    // returns exactly three entries.
                    ArrayList<String> CountTime = getCountTimeByLong(l);
                    if (CountTime.size() >= 3) {
                        baseViewHolder.setText(R.id.tv_h, CountTime.get(0));
                        baseViewHolder.setText(R.id.tv_s, CountTime.get(1));
                        baseViewHolder.setText(R.id.tv_m, CountTime.get(2));
                    }
                }

                @Override
                public void onFinish() {
                    // The timer looked up here is the one last stored for this row view, which is
                    // this timer unless a later bind replaced it.
                    if (countDownCounters != null && countDownCounters.size() > 0 && countDownCounters.get(tv_h.hashCode()) != null) {
                        countDownCounters.get(tv_h.hashCode()).cancel();
                    }
                    // All three fields show 00 once time runs out.
                    baseViewHolder.setText(R.id.tv_h, "00");
                    baseViewHolder.setText(R.id.tv_s, "00");
                    baseViewHolder.setText(R.id.tv_m, "00");
                }
            }.start();
            // The new timer is stored under the row view's key, replacing the reference to the one
            // cancelled above.
            countDownCounters.put(tv_h.hashCode(), timer);
        }
    }

    //计算时间
    public ArrayList<String> getCountTimeByLong(long l) {
        // Splits milliseconds into hours, minutes and seconds, dropping fractions of a second.
        // Example: 3725000 ms gives 3725 s, hour 1 leaves 125 s, minute 2 leaves 5 s, returning
        // [01, 02, 05].
        ArrayList<String> list = new ArrayList<>();
        int second = (int) (l / 1000);
        int time = 1 * 60 * 60;
        int hour = 0;
        int minute = 0;
        int second2 = 0;
        // Hours are not capped at 24: 90000 s gives hour 25.
        if (time <= second) {  //大于1小时，只取剩余的小时
            hour = second / time;
            second = second - hour * time;
        }
        if (60 <= second) {  //取多余的分钟
            minute = second / 60;
            second = second - minute * 60;
        }
        // For non-negative input the remaining seconds are 0 to 59 here; a negative l skips every
        // step and returns [00, 00, 00].
        if (0 <= second) {
            second2 = second;
        }
        // Each value below 10 gets a leading zero and larger values are printed as they are, so
        // 100 hours shows as 100.
        if (hour < 10) {
            list.add("0" + hour);
        } else {
            list.add("" + hour);
        }
        if (minute < 10) {
            list.add("0" + minute);
        } else {
            list.add("" + minute);
        }
        if (second2 < 10) {
            list.add("0" + second2);
        } else {
            list.add("" + second2);
        }
        return list;
    }
}
