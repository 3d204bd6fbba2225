/*
 * Binds mall order records to list rows: store logo, shortened name and type badge, a status line,
 * logistics, goods, price, freight and a set of action buttons chosen by order status. Orders with
 * status 1 or 2 get a live countdown in the status line. setNewInstance and addData stamp each
 * incoming record with the elapsed-realtime clock in loadTimes, and convert subtracts the time
 * since that stamp from the record's remaining milliseconds before starting a CountDownTimer.
 * Timers live in countDownCounters keyed by the status TextView, so rebinding a reused row cancels
 * its old timer first, and cancelAllTimers stops all of them at once.
 */
package com.ixrovio.shop.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MallOrderAdapter extends BaseQuickAdapter<MallOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * 存入计时器的对象,当Item滑动出屏幕时候需要解绑计时,不然再次复用会出现时间混乱的问题
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    /**
     * Walks the array by index and cancels each stored timer; entries stay in the array, so a
     * later bind of the same view finds the stopped timer, cancels it again and replaces it.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        KLog.e("TAG", "size :  " + countDownCounters.size());

        for (int i = 0,length = countDownCounters.size(); i < length; i++) {
            CountDownTimer countDownTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public MallOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * When each order arrived through setNewInstance or addData; remaining times count from here.
     */
    private final Map<MallOrderBean.DataBean.RecordsBean, Long> loadTimes = new IdentityHashMap<>();

    /**
     * Replacing the list drops all earlier stamps, then stamps the new records before the base
     * class stores them, so every record of the list has a stamp before it is first bound.
     */
    @Override
    public void setNewInstance(List<MallOrderBean.DataBean.RecordsBean> list) {
        loadTimes.clear();
        putLoadTimes(list);
        super.setNewInstance(list);
    }

    @Override
    public void addData(Collection<? extends MallOrderBean.DataBean.RecordsBean> newData) {
        // Earlier rows keep their own stamps; only the appended page is stamped now, so each order
        // counts down from when it arrived.
        putLoadTimes(newData);
        super.addData(newData);
    }

    /**
     * All records of one call share a single clock reading. SystemClock.elapsedRealtime is
     * monotonic and ignores wall-clock changes, and the IdentityHashMap compares keys by
     * reference, so two equal records each keep their own entry. A null collection stamps nothing.
     */
    private void putLoadTimes(Collection<? extends MallOrderBean.DataBean.RecordsBean> records) {
        if (records == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        for (MallOrderBean.DataBean.RecordsBean record : records) {
            loadTimes.put(record, now);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MallOrderBean.DataBean.RecordsBean item) {
        ImageView img_storeLogo = helper.findView(R.id.img_storeLogo);
        GlideLoader.load(item.getStoreLogo(), img_storeLogo);
        // Names longer than six characters keep their first six followed by "...", e.g. an
        // eight-character name loses its last two; six or fewer show whole.
        if (item.getStoreName().length() > 6) {
            helper.setText(R.id.tv_storeName, item.getStoreName().substring(0, 6) + "...");
        } else {
            helper.setText(R.id.tv_storeName, item.getStoreName());
        }
        // Store types 1 and 2 each show the badge with their own text and background; any other
        // type hides it, which also clears a badge left by this reused row's previous order.
        if (item.getStoreType() == 1) {
            helper.setGone(R.id.tv_brandName, false);
            helper.setText(R.id.tv_brandName, "平台自营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_solid_3));

        } else if (item.getStoreType() == 2) {
            helper.setGone(R.id.tv_brandName, false);
            helper.setText(R.id.tv_brandName, "品牌直营");
            helper.findView(R.id.tv_brandName).setBackground(getContext().getResources().getDrawable(R.drawable.shape_blue_solid_3));
        } else {
            helper.setGone(R.id.tv_brandName, true);
        }

        final TextView mTvStatusName = helper.findView(R.id.tv_statusName);

        /** 释放资源*/
        CountDownTimer countDownTimer = countDownCounters.get(mTvStatusName.hashCode());
        // Stopping the timer this view ran for its previous order has to come before the status
        // text is set, or that timer's next tick would overwrite this order's status.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Statuses above 2 show fixed text with no timer. The after-sales name is appended after a
        // comma only when getStatusName returns something, e.g. status 3 with after-sales 4 shows
        // both names, while after-sales 0 or 1 shows the order status alone.
        if (item.getOrderStatus() > 2) {
            if (!TextUtils.isEmpty(getStatusName(item.getAfterSalesStatus()))) {
                helper.setText(R.id.tv_statusName, getStatusName2(item.getOrderStatus()) + "," + getStatusName(item.getAfterSalesStatus()));
            } else {
                helper.setText(R.id.tv_statusName, getStatusName2(item.getOrderStatus()));
            }
        } else {

            // Status 1 counts down to the pay deadline and status 2 to the group-buy expiry. Both
            // are remaining milliseconds when the order arrived, so the time since then is taken
            // off.
            Long loadTime = loadTimes.get(item);
            // Example: status 1 with getLastPayTime 900000, stamped at elapsed 5000 and bound at
            // 65000, gives 900000 - 60000 = 840000 ms. A record without a stamp subtracts nothing,
            // and every status other than 1 in this branch reads getSpellExpireTime.
            long time = (item.getOrderStatus() == 1 ? item.getLastPayTime() : item.getSpellExpireTime())
                    - (loadTime == null ? 0 : SystemClock.elapsedRealtime() - loadTime);

            // With zero or negative time no timer starts and the status text shows 00:00:00.
            if (time > 0) {
                /** 注册计频器*/
                CountDownTimer countDownTimer1 = new CountDownTimer(time, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Writes the status name, a space and the remaining time formatted by
                        // Utils.getTimeStr2 into the view captured for this bind, once per 1000 ms
                        // interval.
                        mTvStatusName.setText(getStatusName2(item.getOrderStatus()) + " " + Utils.getTimeStr2(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Cancels the timer currently stored for this view, if any, before writing
                        // the zero time into the status text.
                        if (countDownCounters != null && countDownCounters.size() > 0 && countDownCounters.get(mTvStatusName.hashCode()) != null) {
                            CountDownTimer countDownTimer = countDownCounters.get(mTvStatusName.hashCode());
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                        mTvStatusName.setText(getStatusName2(item.getOrderStatus()) + " " + "00:00:00");
                    }
                }.start();
                // 保存当前条目标记的countDownTime
                countDownCounters.put(mTvStatusName.hashCode(), countDownTimer1);

            } else {
                // A deadline already past at bind time gets the zero time directly, the same text
                // onFinish writes.
                mTvStatusName.setText(getStatusName2(item.getOrderStatus()) + " " + "00:00:00");
            }
        }

        // Statuses 5 and above are grey, all lower ones red; the color is set on every bind
        // because the view is reused.
        if (item.getOrderStatus() > 4) {
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_gray));
        } else {
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_red));
        }


        // The row is hidden in all other cases so a reused view drops logistics text from an
        // earlier order; when shown it reads the company, a colon and getLastLogisticsInfo.
        if (item.getOrderStatus() == 4) {
            //只有是待收货时候才显示物流状态，且如果 物流没有物流公司状态，也无显示
            if (TextUtils.isEmpty(item.getLogisticsCompany())) {
                helper.setGone(R.id.ll_layout, true);
            } else {
                helper.setGone(R.id.ll_layout, false);
                helper.setText(R.id.tv_logisticsCompany, item.getLogisticsCompany() + ": " + item.getLastLogisticsInfo());
            }
        } else {
            helper.setGone(R.id.ll_layout, true);
        }

        ImageView img_goodsImg = helper.findView(R.id.img_goodsImg);
        GlideLoader.load(item.getGoodsImg(), img_goodsImg);
        helper.setText(R.id.tv_goodsName, item.getGoodsName());

        // The cast needs getSkuValue to return an ArrayList at run time, since
        // Utils.listChangeComma2 takes that type.
        helper.setText(R.id.tv_skuValue, Utils.listChangeComma2((ArrayList<String>) item.getSkuValue()));
        if (item.getOrderStatus() == 1) { //未支付状态，显示待付款
            helper.setText(R.id.tv_price_name, "待付款：￥");
            helper.setText(R.id.tv_price, MyBigDecimal.BigDecimal(item.getAmount()));
        } else {
            helper.setText(R.id.tv_price_name, "实付款：￥");
            helper.setText(R.id.tv_price, MyBigDecimal.BigDecimal(item.getPayAmount()));
        }

        helper.setText(R.id.tv_goods_price, "￥" + MyBigDecimal.BigDecimal(item.getGoodsPrice()));
        helper.setText(R.id.tv_goodsNum, "x" + item.getGoodsNum());
        // Freight above zero is shown inside the label through MyBigDecimal; zero or negative
        // freight shows the free-shipping text.
        if (item.getFreightPrice() > 0) {
            helper.setText(R.id.tv_freightPrice, "(含配送费" + MyBigDecimal.BigDecimal(item.getFreightPrice()) + "元)");
        } else {
            helper.setText(R.id.tv_freightPrice, "(免运费)");
        }

        LinearLayout linearLayout = helper.findView(R.id.ll_tv);
        // Every child of ll_tv is hidden before the switch, because the row may be reused from an
        // order with other buttons; the switch then reveals only the ones that apply, and a status
        // outside 1 to 8 leaves all of them hidden.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(View.GONE);
        }

        // setGone with false makes a view visible. Statuses 3, 4, 5 and 7 show after-sales details
        // when getAfterSalesStatus is above 1 and the apply button otherwise; the refund button
        // appears in 3, 5, 6, 7 and 8 unless getRefundStatus is 1; the logistics button appears in
        // 4, 5, 7 and 8 only for logistics type 1.
        switch (item.getOrderStatus()) {
            case 1://待付款
                helper.setGone(R.id.tv_cancel_pay, false);  //取消订单
                helper.setGone(R.id.tv_pay, false);
                break;
            case 2://待拼成
                helper.setGone(R.id.tv_cancel_pay, false);  //取消订单
                helper.setGone(R.id.tv_share, false);
                break;
            case 3://待发货
                if (item.getAfterSalesStatus() > 1) { //非无售后状态
                    helper.setGone(R.id.tv_after_details, false);  //售后详情
                } else {
                    helper.setGone(R.id.tv_after_sale, false);  //申请售后
                }
                if (item.getRefundStatus() != 1) {//非退款退货完结状态才有返回
                    helper.setGone(R.id.tv_money, false);  //退款
                }
                break;
            case 4://待收货
                if (item.getAfterSalesStatus() > 1) { //非无售后状态
                    helper.setGone(R.id.tv_after_details, false);  //售后详情
                } else {
                    helper.setGone(R.id.tv_after_sale, false);  //申请售后
                }
                // getIsSpell 1 picks one reorder label and any other value the second one; the
                // same choice is made in statuses 4 to 8.
                if (item.getIsSpell() == 1) { //是否再次开团（购买）
                    helper.setText(R.id.tv_share_the_bill, "再来一单");
                } else {
                    helper.setText(R.id.tv_share_the_bill, "再次拼单");
                }
                // The confirm-receipt button is shown only in status 4.
                helper.setGone(R.id.tv_verify, false);  //确认收获
                if (item.getLogisticsType() == 1) {//物流 1物流配送，2线下核销
                    helper.setGone(R.id.tv_look_material, false);  //查看物流
                }
                break;
            case 5://已收货
                helper.setGone(R.id.tv_share_the_bill, false);  //再来一单
                if (item.getAfterSalesStatus() > 1) { //非无售后状态
                    helper.setGone(R.id.tv_after_details, false);  //售后详情
                } else {
                    helper.setGone(R.id.tv_after_sale, false);  //申请售后
                }
                if (item.getIsSpell() == 1) { //是否再次开团（购买）
                    helper.setText(R.id.tv_share_the_bill, "再来一单");
                } else {
                    helper.setText(R.id.tv_share_the_bill, "再次拼单");
                }
                if (item.getRefundStatus() != 1) {//非退款退货完结状态才有返回
                    helper.setGone(R.id.tv_money, false);  //退款
                }
                if (item.getLogisticsType() == 1) {//物流 1物流配送，2线下核销
                    helper.setGone(R.id.tv_look_material, false);  //查看物流
                }
                break;
            case 6://已取消
                helper.setGone(R.id.tv_share_the_bill, false);  //再来一单
                if (item.getIsSpell() == 1) { //是否再次开团（购买）
                    helper.setText(R.id.tv_share_the_bill, "再来一单");
                } else {
                    helper.setText(R.id.tv_share_the_bill, "再次拼单");
                }
                if (item.getRefundStatus() != 1) {//非退款退货完结状态才有返回
                    helper.setGone(R.id.tv_money, false);  //退款
                }
                break;
            case 7://已关闭
                if (item.getAfterSalesStatus() > 1) { //非无售后状态
                    helper.setGone(R.id.tv_after_details, false);  //售后详情
                } else {
                    helper.setGone(R.id.tv_after_sale, false);  //申请售后
                }
                helper.setGone(R.id.tv_share_the_bill, false);  //再来一单
                if (item.getIsSpell() == 1) { //是否再次开团（购买）
                    helper.setText(R.id.tv_share_the_bill, "再来一单");
                } else {
                    helper.setText(R.id.tv_share_the_bill, "再次拼单");
                }
                if (item.getRefundStatus() != 1) {//非退款退货完结状态才有返回
                    helper.setGone(R.id.tv_money, false);  //退款
                }
                if (item.getLogisticsType() == 1) {//物流 1物流配送，2线下核销
                    helper.setGone(R.id.tv_look_material, false);  //查看物流
                }
                break;
            case 8://未拼成
                helper.setGone(R.id.tv_share_the_bill, false);  //再来一单
                if (item.getIsSpell() == 1) { //是否再次开团（购买）
                    helper.setText(R.id.tv_share_the_bill, "再来一单");
                } else {
                    helper.setText(R.id.tv_share_the_bill, "再次拼单");
                }
                if (item.getLogisticsType() == 1) {//物流 1物流配送，2线下核销
                    helper.setGone(R.id.tv_look_material, false);  //查看物流
                }
                if (item.getRefundStatus() != 1) {//非退款退货完结状态才有返回
                    helper.setGone(R.id.tv_money, false);  //退款
                }
                break;
        }
    }

    /**
     * 3:售后状态 2待商家收货，3退货待商家处理，4退款待商家处理，5退货待平台处理，6退款待平台处理，7
     * 商家拒绝退货，8平台拒绝退货，9商家拒绝退款，10平台拒绝退款，11商家同意退款，12平台同意退款，
     * 13商家同意退货，14平台同意退货，默认0无售后
     */
    public String getStatusName(int status) {
        // Codes 0, 1 and anything outside 2 to 14 return an empty string, which convert reads as
        // no after-sales state to append.
        switch (status) {
            case 2:
                return "待商家收货";
            case 3:
                return "退货待商家处理";
            case 4:
                return "退款待商家处理";
            case 5:
                return "退货待平台处理";
            case 6:
                return "退款待平台处理";
            case 7:
                return "商家拒绝退货";
            case 8:
                return "平台拒绝退货";
            case 9:
                return "商家拒绝退款";
            case 10:
                return "平台拒绝退款";
            case 11:
                return "商家同意退款";
            case 12:
                return "平台同意退款";
            case 13:
                return "商家同意退货";
            case 14:
                return "平台同意退货";
            default:
                return "";
        }
    }

    /**
     * 1:待付款，2:待拼成，3:待发货，4:待收货,5:已收货,6:已取消,7:已关闭,8:未拼成
     */
    public String getStatusName2(int status) {
        // Unknown codes return an empty string, leaving the status line with only what convert
        // appends, e.g. a space and the countdown when the status is 0 or below.
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待拼成";
            case 3:
                return "待发货";
            case 4:
                return "待收货";
            case 5:
                return "已收货";
            case 6:
                return "已取消";
            case 7:
                return "已关闭";
            case 8:
                return "未拼成";
            default:
                return "";
        }
    }

}
