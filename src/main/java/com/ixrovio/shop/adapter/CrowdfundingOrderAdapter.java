/*
 * Binds crowdfunding orders to rows and runs a one-second payment countdown on the status label of
 * orders with status 1. Two maps carry state across binds. loadTimes records, by object identity,
 * when each record entered through setNewInstance or addData. countDownCounters holds the running
 * timer keyed by the hash code of a row's status view. convert cancels any timer under that key,
 * subtracts the time elapsed since loading from lastPayTime, and starts a new timer only while
 * time remains; cancelAllTimers stops each stored timer.
 */
package com.ixrovio.shop.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.socks.library.KLog;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.MallOrderBean;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 众筹订单适配器
 *
 */
public class CrowdfundingOrderAdapter extends BaseQuickAdapter<MallOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    //用在列表滑动的时候，防止重复倒计时
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    public CrowdfundingOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * When each order arrived through setNewInstance or addData; remaining times count from here.
     */
    private final Map<MallOrderBean.DataBean.RecordsBean, Long> loadTimes = new IdentityHashMap<>();

    @Override
    public void setNewInstance(List<MallOrderBean.DataBean.RecordsBean> list) {
        // Clearing first drops the load times of the replaced list. Stamping before the base
        // adapter receives the list means rows bound afterwards find their time.
        loadTimes.clear();
        putLoadTimes(list);
        super.setNewInstance(list);
    }

    @Override
    public void addData(Collection<? extends MallOrderBean.DataBean.RecordsBean> newData) {
        // Earlier load times are kept, and only the appended records are stamped with the current
        // time.
        putLoadTimes(newData);
        super.addData(newData);
    }

    private void putLoadTimes(Collection<? extends MallOrderBean.DataBean.RecordsBean> records) {
        if (records == null) {
            return;
        }
        // elapsedRealtime is a monotonic clock unaffected by wall-clock changes, and one reading
        // is shared by the whole batch.
        long now = SystemClock.elapsedRealtime();
        for (MallOrderBean.DataBean.RecordsBean record : records) {
            // IdentityHashMap keys by reference, so two equal-looking beans keep separate entries.
            // A bean that never passed through these methods has no entry.
            loadTimes.put(record, now);
        }
    }

    // 取消倒计时器
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        KLog.e("TAG", "size :  " +countDownCounters.size());
        // Each timer is cancelled but its entry stays in the array, so later binds still find and
        // cancel it under the same key.
        for (int i = 0, length =countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final MallOrderBean.DataBean.RecordsBean bean) {
        ImageView imageView = (ImageView) holder.findView(R.id.img_storeLogo);
        GlideLoader.load(bean.getStoreLogo(), imageView);
        holder.setText(R.id.tv_storeName, bean.getStoreName());

        if (bean.getStoreType() == 1) {
            holder.setGone(R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "平台自营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));
        } else if (bean.getStoreType() == 2) {
            holder.setGone(R.id.tv_brandName, false);
            holder.setText(R.id.tv_brandName, "品牌直营");
            holder.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        }else {
            holder.setGone(R.id.tv_brandName, true);
        }


        final TextView tv_statusName = (TextView) holder.findView(R.id.tv_statusName);
        tv_statusName.setText(bean.getCrowdFundingOrderStatusLabel());

        int mStatus = bean.getCrowdFundingOrderStatus();

        // Statuses 1, 2 and 4 colour the status label red, and every other status colours it gray.
        if (mStatus == 1 || mStatus == 2 || mStatus == 4) {
            tv_statusName.setTextColor(getContext().getResources().getColor(R.color.text_red));
        } else {
            tv_statusName.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }

        ImageView img_spec = (ImageView) holder.findView(R.id.img_goodsImg);
        GlideLoader.load(bean.getGoodsImg(), img_spec);
        holder.setText(R.id.tv_goodsName, bean.getGoodsName());
        holder.setText(R.id.tv_skuValue, Utils.listChangeComma2((ArrayList) bean.getSkuValue()));

        // Status 1 shows the order amount under the unpaid label, and any other status shows the
        // paid amount.
        if (bean.getCrowdFundingOrderStatus() == 1) {
            holder.setText(R.id.tv_price_name, "待付款：￥");
            holder.setText(R.id.tv_price, MyBigDecimal.BigDecimal(bean.getAmount()));
        } else {
            holder.setText(R.id.tv_price_name, "实付款：￥");
            holder.setText(R.id.tv_price, MyBigDecimal.BigDecimal(bean.getPayAmount()));
        }

        // A recycled row view keeps its status TextView, so the same key finds the timer started
        // for the order it showed before. That timer is cancelled before a new one may start;
        // without this, two timers would write to one label.
        CountDownTimer countDownCounter = countDownCounters.get(tv_statusName.hashCode());
        if (countDownCounter != null) {
            // 隐藏的数据先取消掉
            countDownCounter.cancel();
        }

        // 待付款订单显示剩余支付时间
        if (bean.getCrowdFundingOrderStatus() == 1) {
            // Time left to pay when the order arrived, less the time since then; zero or negative
            // means no countdown starts and the label shows the status alone.
            Long loadTime = loadTimes.get(bean);
            // The value is used as milliseconds. For example, a lastPayTime of 600000 loaded
            // 120000 ms ago gives 480000. A record with no load time uses lastPayTime unchanged.
            long diffTime = bean.getLastPayTime() - (loadTime == null ? 0 : SystemClock.elapsedRealtime() - loadTime);
            if (diffTime > 0) {

                // The timer ticks every 1000 ms for diffTime milliseconds, appending the remaining
                // time from getTimeStr2 to the status label.
                countDownCounter = new CountDownTimer(diffTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_statusName.setText(bean.getCrowdFundingOrderStatusLabel() + " " + Utils.getTimeStr2(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        //为了获取 finish 时，CountDownCounter 还在 countDownCounters 列表里面
                        if (countDownCounters != null && countDownCounters.size() > 0 && countDownCounters.get(tv_statusName.hashCode()) != null) {
                            countDownCounters.get(tv_statusName.hashCode()).cancel();
                        }
                        // On finish the label ends in a zero time, so it no longer shows the last
                        // tick's value.
                        tv_statusName.setText(bean.getCrowdFundingOrderStatusLabel() + " " + "00:00:00");
                    }
                }.start();

                // The new timer is stored under the same view key, replacing the one cancelled
                // above.
                countDownCounters.put(tv_statusName.hashCode(), countDownCounter);
            }
        }

        holder.setText(R.id.tv_goods_price, "￥" + MyBigDecimal.BigDecimal(bean.getGoodsPrice()));
        holder.setText(R.id.tv_goodsNum, "x" + bean.getGoodsNum());
        // A freight price of zero or less shows the free-delivery text instead of an amount.
        if (bean.getFreightPrice() > 0) {
            holder.setText(R.id.tv_freightPrice, "(含配送费" + MyBigDecimal.BigDecimal(bean.getFreightPrice()) + "元)");
        } else {
            holder.setText(R.id.tv_freightPrice, "(免运费)");
        }
    }
}
