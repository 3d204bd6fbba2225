/*
 * Shows one shop order, fetched by the id passed in the launching intent, and turns the server's
 * numeric status fields into a title, visible rows, action buttons and an optional countdown.
 * setData is the single refresh path: onResume, a successful address change and a successful
 * cancel all call it, and its callback may start the prize draw code fetch and the cancel reason
 * lookup. onClick sends each button to a dialog, a follow-up request or another screen, reading
 * the order held in mData. Paying and confirming receipt instead reopen this screen with the same
 * order id and finish the current instance. The countdown timer is shared state that is cancelled
 * before it is replaced and again in onDestroy.
 */
package com.ixrovio.shop.ui.mall.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.GetPrizeDrawCodeList;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.MallOrderBean;
import com.ixrovio.shop.bean.MallOrderDetailsBean;
import com.ixrovio.shop.bean.OrderGoPayBean;
import com.ixrovio.shop.bean.PayOrderBean;
import com.ixrovio.shop.bean.ShopAddressListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.CheckStandDialog;
import com.ixrovio.shop.ui.dialog.LotteryRulesDialog;
import com.ixrovio.shop.ui.dialog.MallOrderCancelDialog;
import com.ixrovio.shop.ui.dialog.MallOrderPriceDetailsDialog;
import com.ixrovio.shop.ui.dialog.ShopCartSetNumDialog;
import com.ixrovio.shop.ui.dialog.ShopVerifyDialog;
import com.ixrovio.shop.ui.dialog.WinningResultDialog;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.address.DeliveryAddressActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleDetailsActivity;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RecommendedGoodsView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情
 */
public class MallOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last parsed order detail, replaced on each successful setData response. It is null until the
     * first fetch succeeds, and the click handlers, dialogs and follow-up requests all read from
     * it.
     */
    private MallOrderDetailsBean.DataBean mData;
    /**
     * Order id read from the "orderId" intent extra in initView. It is the query key for the
     * detail fetch and is passed on unchanged to the after-sale, refund, logistics and reopened
     * detail screens.
     */
    private String mOrderId;
    private TextView mTvName;
    private TextView mTvEdit;
    private TextView mTvAddress;
    private LinearLayout mLlAddress;
    private RoundImgView mImgStoreLogo;
    private TextView mTvStoreName;
    private TextView mTvBrandName;
    private RoundImgView mImgGoodsImg;
    private TextView mTvGoodsName;
    private TextView mTvSkuValue;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsNum;
    private TextView mTvPriceName;
    private TextView mTvPrice;
    private TextView mTvFreightPrice;
    private TextView mTvCancelOrder;
    private TextView mTvPay;
    private LinearLayout mLlLayout;
    private TextView mTvOrderNo;
    private TextView mTvCreateTime;
    private TextView mTvSpellTime;
    private TextView mTvPayType;
    private TextView mTvPayTime;
    private TextView mTvLogisticsCompany;
    private TextView mTvLogisticsNo;
    private TextView mTvTakeDeliveryTime;
    private TextView mTvRefundTime;
    private TextView mTvCopyOrderNo;
    private TextView mTvCopyLogisticsNo;
    private TextView mTvTime;
    private LinearLayout mLlTime;
    private TextView mTvVerify;
    private TextView mTvAfterDetails;
    private TextView mTvLookMaterial;
    private TextView mTvAfterSale;
    private LinearLayout mLlLayout1;
    private LinearLayout mLlLayout2;
    private LinearLayout mLlLayout3;
    private LinearLayout mLlLayout4;
    private LinearLayout mLlLayout5;
    private LinearLayout mLlLayout6;
    private LinearLayout mLlLayout7;
    private LinearLayout mLlLayout8;
    private LinearLayout mLlShop;
    private LinearLayout mLlShopDetails;
    private TextView mTvVirtual;
    private TextView mTvVirtualAccount;
    private LinearLayout mLlLogisticsType;
    private TextView mTvShareTheBill;
    private TextView mTvOrderType;
    private TextView mTvCancelTime;
    private LinearLayout mLlLayout9;
    private TextView mTvCancelValue;
    private LinearLayout mLlLayout10;
    private TextView mTvBuyerRemarks;
    private LinearLayout mLlLayout11;
    private LinearLayout mLlPrice;
    private TextView mTvShare;
    private TextView mTvMoney;
    private TextView mTvPrizeDrawCode;
    private LinearLayout mLlPrizeDrawCode;
    private RecommendedGoodsView mRecommend;
    private TextView mTvLookLottery;
    private LinearLayout mLlLotteryAnnouncement;
    /**
     * Draw codes from getLotteryAnnouncement, handed to WinningResultDialog when the lottery
     * button is tapped. It stays null until that request succeeds and is replaced, not merged, on
     * each success.
     */
    private List<String> mPrizeDrawCodeList;
    private TextView mTvCrowdFundingOrderStatusLabel;
    private TextView mTvLoolPrizeDrawCode;
    private TextView mTvTimeName;
    /**
     * The one live countdown, for either the payment deadline or the group expiry. It is cancelled
     * and nulled before a new one starts, when the status no longer needs it, and in onDestroy, so
     * at most one timer writes to mTvTime.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initView() {
        // Views are bound before anything else, because the setData callback and onClick both
        // write to these fields.
        initFindView();
        mOrderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not only once at creation, makes the screen reflect changes made on
        // screens opened from it, such as after-sale, refund or address pages, when the user comes
        // back.
        setData();
    }

    private void setData() {
        // Both the error and the success callback call hideLoading, so the indicator closes
        // whichever way the request ends.
        showLoading();
        EasyHttp.get(HttpUrl.orderInfo).params("orderId", mOrderId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String response) {
                hideLoading();
                // The whole response is parsed with fastjson into the bean, and its data part
                // becomes mData for everything below and for later clicks.
                MallOrderDetailsBean bean = JSONObject.parseObject(response, MallOrderDetailsBean.class);
                mData = bean.getData();
                // Order statuses 1 to 3 show the edit-address button; from 4 upward both edit and
                // cancel are hidden. For statuses 1 and 2 the switch further down shows cancel
                // again.
                if (mData.getOrderStatus() < 4) {
                    mTvEdit.setVisibility(View.VISIBLE);
                } else {
                    mTvCancelOrder.setVisibility(View.GONE);
                    mTvEdit.setVisibility(View.GONE);
                }

                // Order type 3 gets the crowdfunding extras: the draw code row, a colored status
                // label, and for some statuses the lottery row.
                if (mData.getOrderType() == 3) {
                    // The draw code row is shown only for crowdfunding statuses 2, 3 and 4; status
                    // 1 or 5 and above leave it with whatever visibility it already had.
                    if (mData.getCrowdFundingOrderStatus() > 1 && mData.getCrowdFundingOrderStatus() < 5) {
                        mLlPrizeDrawCode.setVisibility(View.VISIBLE);
                        mTvPrizeDrawCode.setText(mData.getPrizeDrawCode());
                        mTvCrowdFundingOrderStatusLabel.setText(mData.getCrowdFundingOrderStatusLabel());
                    }
                    mTvTitle.setText(mData.getCrowdFundingOrderStatusLabel());
                    int crowdFundingOrderStatus = mData.getCrowdFundingOrderStatus();
                    // Statuses 1, 2 and 4 draw the label in red and all other statuses in gray.
                    // For example, status 3 shows the lottery row below but a gray label.
                    if (crowdFundingOrderStatus == 1 || crowdFundingOrderStatus == 2 || crowdFundingOrderStatus == 4) {
                        mTvCrowdFundingOrderStatusLabel.setTextColor(getResources().getColor(R.color.text_red));
                    } else {
                        mTvCrowdFundingOrderStatusLabel.setTextColor(getResources().getColor(R.color.text_gray));
                    }
                    // Statuses 3 and 4 open the lottery row and start the draw code fetch. The
                    // codes are only stored, so the row's button shows them when tapped.
                    if (mData.getCrowdFundingOrderStatus() == 3 || mData.getCrowdFundingOrderStatus() == 4) {
                        mLlLotteryAnnouncement.setVisibility(View.VISIBLE);
                        getLotteryAnnouncement();
                    }
                }

                // Only awaiting payment (1) and awaiting group completion (2) have a deadline.
                // Each uses its own server field as the remaining time.
                if (mData.getOrderStatus() == 1 || mData.getOrderStatus() == 2) {
                    mLlTime.setVisibility(View.VISIBLE);
                    if (mData.getOrderStatus() == 2) {
                        // Only status 2 replaces the caption after the timer; for status 1 the
                        // caption keeps whatever text the view already has.
                        mTvTimeName.setText(" 内拼成,逾期将自动取消");
                    }
                    // setData runs on every resume and after each cancel or address change.
                    // Without this cancel, two timers would tick into the same TextView with
                    // different remaining times.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                    long time = 0;
                    if (mData.getOrderStatus() == 1) {
                        time = mData.getLastPayTime();
                    } else {
                        time = mData.getSpellExpireTime();
                    }
                    // The server value is used directly as millisInFuture with a one-second
                    // interval. For example, 90000 gives onTick calls near 90000, 89000 and so on,
                    // each formatted by Utils.getTimeStr2, and onFinish then writes "00:00".
                    mCountDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long l) {
                            mTvTime.setText(Utils.getTimeStr2(l));
                        }

                        @Override
                        public void onFinish() {
                            mTvTime.setText("00:00");
                        }
                    };
                    mCountDownTimer.start();
                } else {
                    // Other statuses, e.g. after a cancel, hide the time row and stop any
                    // countdown from an earlier run.
                    mLlTime.setVisibility(View.GONE);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                }
                // Goods types 1 to 4 map to ordinary, group-buy, crowdfunding and a fourth type
                // label. Any other value leaves the label's previous text in place.
                if (mData.getGoodsType() == 1) {
                    mTvOrderType.setText("普通商品");
                } else if (mData.getGoodsType() == 2) {
                    mTvOrderType.setText("拼单商品");
                } else if (mData.getGoodsType() == 3) {
                    mTvOrderType.setText("众筹商品");
                } else if (mData.getGoodsType() == 4) {
                    mTvOrderType.setText("绑砍商品");
                }
                // A non-empty reason date opens both the cancel time row and the reason row. The
                // reason text is filled in later by getReasonList, so it appears a moment after
                // the rest of the page.
                if (!TextUtils.isEmpty(mData.getReasonDate())) {
                    mLlLayout9.setVisibility(View.VISIBLE);
                    mLlLayout10.setVisibility(View.VISIBLE);
                    mTvCancelTime.setText(mData.getReasonDate());
                    getReasonList();
                }
                // The remarks row is shown only when the buyer left remarks; an empty value leaves
                // the row's visibility unchanged.
                if (!TextUtils.isEmpty(mData.getBuyerRemarks())) {
                    mLlLayout11.setVisibility(View.VISIBLE);
                    mTvBuyerRemarks.setText(mData.getBuyerRemarks());
                }
                // Logistics type 2 shows the virtual account row. Its edit button is offered only
                // while the order status is 1, 2 or 3; later statuses show the account read-only.
                if (mData.getLogisticsType() == 2) {
                    mLlLogisticsType.setVisibility(View.VISIBLE);
                    mTvVirtualAccount.setText(mData.getVirtualAccount());
                    if (mData.getOrderStatus() == 1 || mData.getOrderStatus() == 2 || mData.getOrderStatus() == 3) {
                        mTvVirtual.setVisibility(View.VISIBLE);
                    } else {
                        mTvVirtual.setVisibility(View.GONE);
                    }
                }
                // getStatusName returns an empty string for after-sales status 1 and for unknown
                // codes, so those orders fall back to the order status label. For example,
                // after-sales status 4 titles the page with the refund-awaiting-merchant label,
                // while after-sales status 1 on order status 3 shows the awaiting-shipment label.
                if (!TextUtils.isEmpty(getStatusName(mData.getAfterSalesStatus()))) {
                    mTvTitle.setText(getStatusName(mData.getAfterSalesStatus()));
                } else {
                    mTvTitle.setText(getStatusName2(mData.getOrderStatus()));
                }
                // Each status case only makes its own buttons visible. Pay, share and apply are
                // hidden first; the other buttons keep what earlier runs of setData showed.
                mTvPay.setVisibility(View.GONE);
                mTvShare.setVisibility(View.GONE);
                mTvAfterSale.setVisibility(View.GONE);
                // Statuses outside 1 to 8 match no case, so no button is shown again, but the
                // button bar keeps its earlier visibility.
                switch (mData.getOrderStatus()) {
                    case 1://待付款
                        //取消订单    付款
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvCancelOrder.setVisibility(View.VISIBLE);
                        mTvPay.setVisibility(View.VISIBLE);
                        break;
                    case 2://待拼成
                        //取消订单  分享拼单
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvCancelOrder.setVisibility(View.VISIBLE);
                        mTvShare.setVisibility(View.VISIBLE);
                        break;
                    case 3://待发货
                        //退款售后   显示退款售后详情
                        mLlLayout.setVisibility(View.VISIBLE);
                        // After-sales status above 1 means a request exists, so its details are
                        // offered instead of a new application. The same split repeats in cases 4,
                        // 5 and 7.
                        if (mData.getAfterSalesStatus() > 1) {
                            mTvAfterDetails.setVisibility(View.VISIBLE);
                        } else {
                            mTvAfterSale.setVisibility(View.VISIBLE);
                        }
                        // The refund button appears for any refund status other than 1, including
                        // zero or an unset value.
                        if (mData.getRefundStatus() != 1) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4://待收货
                        //核销    退款售后   显示退款售后详情   查看物料
                        if (mData.getIsSpell() == 1) {
                            mTvShareTheBill.setText("再来一单");
                        }
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvVerify.setVisibility(View.VISIBLE);
                        if (mData.getAfterSalesStatus() > 1) {
                            mTvAfterDetails.setVisibility(View.VISIBLE);
                        } else {
                            mTvAfterSale.setVisibility(View.VISIBLE);
                        }
                        // Only logistics type 1, which is shipped goods, gets the view-logistics
                        // button. Virtual orders of type 2 do not.
                        if (mData.getLogisticsType() == 1) {
                            mTvLookMaterial.setVisibility(View.VISIBLE);
                        }
                        mTvShareTheBill.setVisibility(View.VISIBLE);
                        break;
                    case 5://已收货
                        //退款售后   显示退款售后详情   查看物料 分享晒单
                        mLlLayout.setVisibility(View.VISIBLE);
                        if (mData.getAfterSalesStatus() > 1) {
                            mTvAfterDetails.setVisibility(View.VISIBLE);
                        } else {
                            mTvAfterSale.setVisibility(View.VISIBLE);
                        }
                        if (mData.getLogisticsType() == 1) {
                            mTvLookMaterial.setVisibility(View.VISIBLE);
                        }
                        mTvShareTheBill.setVisibility(View.VISIBLE);
                        if (mData.getIsSpell() == 1) {
                            mTvShareTheBill.setText("再来一单");
                        }
                        if (mData.getRefundStatus() != 1) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        break;
                    // A cancelled order offers the share or reorder button and, depending on
                    // refund status, the refund button. No after-sale entry is shown here.
                    case 6://已取消
                        //分享晒单  再来一单
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvShareTheBill.setVisibility(View.VISIBLE);
                        if (mData.getIsSpell() == 1) {
                            mTvShareTheBill.setText("再来一单");
                        }
                        if (mData.getRefundStatus() != 1) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7://已关闭
                        //分享晒单  再来一单  退款售后  显示退款售后按钮   查看物料
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvShareTheBill.setVisibility(View.VISIBLE);
                        if (mData.getIsSpell() == 1) {
                            mTvShareTheBill.setText("再来一单");
                        }
                        // A closed order still offers after-sale details or an application.
                        // onClick then refuses the application when after-sales status is below 1.
                        if (mData.getAfterSalesStatus() > 1) {
                            mTvAfterDetails.setVisibility(View.VISIBLE);
                        } else {
                            mTvAfterSale.setVisibility(View.VISIBLE);
                        }
                        if (mData.getRefundStatus() != 1) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        if (mData.getLogisticsType() == 1) {
                            mTvLookMaterial.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8://未拼成
                        //分享晒单  再来一单   查看物料
                        mLlLayout.setVisibility(View.VISIBLE);
                        mTvShareTheBill.setVisibility(View.VISIBLE);
                        if (mData.getIsSpell() == 1) {
                            mTvShareTheBill.setText("再来一单");
                        }
                        if (mData.getLogisticsType() == 1) {
                            mTvLookMaterial.setVisibility(View.VISIBLE);
                        }
                        if (mData.getRefundStatus() != 1) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // The address block is shown only for delivery type 1 and only when the server
                // sent an address. Any other delivery type hides it even if an address is present.
                MallOrderDetailsBean.DataBean.MemberAddressBean memberAddress = mData.getMemberAddress();
                if (memberAddress != null && mData.getDeliveryType() == 1) {
                    mLlAddress.setVisibility(View.VISIBLE);
                    // The name and mobile share one line separated by spaces, and the region and
                    // detailed address go on two lines.
                    mTvName.setText(memberAddress.getName() + "     " + memberAddress.getMobile());
                    mTvAddress.setText(memberAddress.getRegionAddress() + "\n" + memberAddress.getDetailsAddress());
                } else {
                    mLlAddress.setVisibility(View.GONE);
                }

                GlideLoader.load(mData.getStoreLogo(), mImgStoreLogo);
                setTextValue(mTvStoreName, mData.getStoreName());
                // The label is made visible first because an earlier run may have hidden it. Store
                // types 1 and 2 get their own text and background, and any other type hides it
                // again.
                mTvBrandName.setVisibility(View.VISIBLE);
                if (mData.getStoreType() == 1) {
                    mTvBrandName.setText("平台自营");
                    mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                } else if (mData.getStoreType() == 2) {
                    mTvBrandName.setText("品牌直营");
                    mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                } else {
                    mTvBrandName.setVisibility(View.GONE);
                }
                GlideLoader.load(mData.getGoodsImg(), mImgGoodsImg);
                setTextValue(mTvGoodsName, mData.getGoodsName());
                // Utils.listChangeComma2 takes an ArrayList, so the sku list is cast; the parsed
                // list object must be an ArrayList at runtime for this cast to succeed.
                mTvSkuValue.setText(Utils.listChangeComma2((ArrayList<String>) mData.getSkuValue()));
                mTvGoodsPrice.setText("￥" + MyBigDecimal.BigDecimal(mData.getGoodsPrice()));
                // An unpaid order shows the amount due under a pending-payment caption. Every
                // other status shows the amount actually paid under a paid caption.
                if (mData.getOrderStatus() == 1) {
                    mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getAmount()));
                    mTvPriceName.setText("待付款：￥");
                } else {
                    mTvPriceName.setText("实付款：￥");
                    mTvPrice.setText(MyBigDecimal.BigDecimal(mData.getPayAmount()));
                }
                mTvGoodsNum.setText("x" + mData.getGoodsNum());
                // A positive freight amount is shown as an included delivery fee in yuan. Zero or
                // a negative value shows the free-shipping text instead.
                if (mData.getFreightAmount() > 0) {
                    mTvFreightPrice.setText("(含配送费" + MyBigDecimal.BigDecimal(mData.getFreightAmount()) + "元)");
                } else {
                    mTvFreightPrice.setText("(免运费)");
                }
                setTextValue(mTvOrderNo, mData.getOrderNo());
                // Each optional info row is shown only when its value is non-empty. The matching
                // texts are set a few lines further down, whatever the row's visibility.
                if (TextUtils.isEmpty(mData.getCreateTime())) {
                    mLlLayout1.setVisibility(View.GONE);
                } else {
                    mLlLayout1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mData.getSpellTime())) {
                    mLlLayout2.setVisibility(View.GONE);
                } else {
                    mLlLayout2.setVisibility(View.VISIBLE);
                }

                setTextValue(mTvCreateTime, mData.getCreateTime());
                setTextValue(mTvSpellTime, mData.getSpellTime());

                // Pay type 1 is balance and 2 is WeChat Pay. Any other value, such as an unpaid
                // order's, shows "-" and hides the row.
                if (mData.getPayType() == 1) {
                    mTvPayType.setText("余额支付");
                    mLlLayout3.setVisibility(View.VISIBLE);
                } else if (mData.getPayType() == 2) {
                    mLlLayout3.setVisibility(View.VISIBLE);
                    mTvPayType.setText("微信支付");
                } else {
                    mTvPayType.setText("-");
                    mLlLayout3.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mData.getPayTime())) {
                    mLlLayout4.setVisibility(View.GONE);
                } else {
                    mLlLayout4.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mData.getLogisticsCompany())) {
                    mLlLayout5.setVisibility(View.GONE);
                } else {
                    mLlLayout5.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mData.getLogisticsNo())) {
                    mLlLayout6.setVisibility(View.GONE);
                } else {
                    mLlLayout6.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mData.getTakeDeliveryTime())) {
                    mLlLayout7.setVisibility(View.GONE);
                } else {
                    mLlLayout7.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(mData.getRefundTime())) {
                    mLlLayout8.setVisibility(View.GONE);
                } else {
                    mLlLayout8.setVisibility(View.VISIBLE);
                }
                setTextValue(mTvPayTime, mData.getPayTime());
                setTextValue(mTvLogisticsCompany, mData.getLogisticsCompany());
                setTextValue(mTvLogisticsNo, mData.getLogisticsNo());
                setTextValue(mTvTakeDeliveryTime, mData.getTakeDeliveryTime());
                setTextValue(mTvRefundTime, mData.getRefundTime());
            }
        });
    }

    /**
     * Fetches the draw code list for this order's goods without a loading indicator and only
     * stores it. A tap on the lottery button before the reply arrives passes the list as it stands
     * then, possibly null, to the dialog.
     */
    private void getLotteryAnnouncement() {
        EasyHttp.get(HttpUrl.getPrizeDrawCodeList).params("goodsId", mData.getGoodsId()).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String response) {
                GetPrizeDrawCodeList list = JSONObject.parseObject(response, GetPrizeDrawCodeList.class);
                mPrizeDrawCodeList = list.getData();
            }
        });
    }

    /**
     * Turns the order's stored reason value into display text by loading the after-sale reason
     * dictionary and scanning it in order. The first item whose value equals the order's reason
     * wins; if none matches, the reason text is left unchanged.
     */
    private void getReasonList() {
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "store_order_after_reason").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String response) {
                ChargingScreenItemBean bean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    List<ChargingScreenItemBean.DataBean> data = bean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getItemValue().equals(mData.getReasonValue())) {
                            mTvCancelValue.setText(data.get(i).getItemText());
                            break;
                        }
                    }
                }
            }

            // Failures are ignored without a toast, so the reason row stays open with its previous
            // text.
            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /**
     * Binds every view field and registers this activity as the click listener. Each view given a
     * listener here needs a matching case in onClick, and views not registered here never reach
     * it.
     */
    private void initFindView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvEdit = (TextView) findViewById(R.id.tv_edit);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mLlAddress = (LinearLayout) findViewById(R.id.ll_address);
        mImgStoreLogo = (RoundImgView) findViewById(R.id.img_storeLogo);
        mTvStoreName = (TextView) findViewById(R.id.tv_storeName);
        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);
        mImgGoodsImg = (RoundImgView) findViewById(R.id.img_goodsImg);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mTvSkuValue = (TextView) findViewById(R.id.tv_skuValue);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mTvGoodsNum = (TextView) findViewById(R.id.tv_goodsNum);
        mTvPriceName = (TextView) findViewById(R.id.tv_price_name);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvFreightPrice = (TextView) findViewById(R.id.tv_freightPrice);
        mRecommend = (RecommendedGoodsView) findViewById(R.id.recommend);
        mTvCancelOrder = (TextView) findViewById(R.id.tv_cancel_order);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvEdit.setOnClickListener(this);
        mTvStoreName.setOnClickListener(this);
        mTvCancelOrder.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mTvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
        mTvCreateTime = (TextView) findViewById(R.id.tv_createTime);
        mTvSpellTime = (TextView) findViewById(R.id.tv_spellTime);
        mTvPayType = (TextView) findViewById(R.id.tv_payType);
        mTvPayTime = (TextView) findViewById(R.id.tv_payTime);
        mTvLogisticsCompany = (TextView) findViewById(R.id.tv_logisticsCompany);
        mTvLogisticsNo = (TextView) findViewById(R.id.tv_logisticsNo);
        mTvTakeDeliveryTime = (TextView) findViewById(R.id.tv_takeDeliveryTime);
        mTvRefundTime = (TextView) findViewById(R.id.tv_refundTime);
        mTvCopyOrderNo = (TextView) findViewById(R.id.tv_copy_orderNo);
        mTvCopyLogisticsNo = (TextView) findViewById(R.id.tv_copy_logisticsNo);
        mTvCopyOrderNo.setOnClickListener(this);
        mTvCopyLogisticsNo.setOnClickListener(this);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlTime = (LinearLayout) findViewById(R.id.ll_time);
        mTvVerify = (TextView) findViewById(R.id.tv_verify);
        mTvAfterDetails = (TextView) findViewById(R.id.tv_after_details);
        mTvLookMaterial = (TextView) findViewById(R.id.tv_look_material);
        mTvAfterSale = (TextView) findViewById(R.id.tv_after_sale);
        mTvVerify.setOnClickListener(this);
        mTvAfterDetails.setOnClickListener(this);
        mTvLookMaterial.setOnClickListener(this);
        mTvAfterSale.setOnClickListener(this);
        mLlLayout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        mLlLayout2 = (LinearLayout) findViewById(R.id.ll_layout2);
        mLlLayout3 = (LinearLayout) findViewById(R.id.ll_layout3);
        mLlLayout4 = (LinearLayout) findViewById(R.id.ll_layout4);
        mLlLayout5 = (LinearLayout) findViewById(R.id.ll_layout5);
        mLlLayout6 = (LinearLayout) findViewById(R.id.ll_layout6);
        mLlLayout7 = (LinearLayout) findViewById(R.id.ll_layout7);
        mLlLayout8 = (LinearLayout) findViewById(R.id.ll_layout8);
        mLlShop = (LinearLayout) findViewById(R.id.ll_shop);
        mLlShopDetails = (LinearLayout) findViewById(R.id.ll_shop_details);
        mLlShop.setOnClickListener(this);
        mLlShopDetails.setOnClickListener(this);
        mTvVirtual = (TextView) findViewById(R.id.tv_virtual);
        mTvVirtualAccount = (TextView) findViewById(R.id.tv_virtualAccount);
        mLlLogisticsType = (LinearLayout) findViewById(R.id.ll_logisticsType);
        mTvVirtual.setOnClickListener(this);
        mTvShareTheBill = (TextView) findViewById(R.id.tv_share_the_bill);
        mTvShareTheBill.setOnClickListener(this);
        mTvOrderType = (TextView) findViewById(R.id.tv_order_type);
        mTvCancelTime = (TextView) findViewById(R.id.tv_cancel_time);
        mLlLayout9 = (LinearLayout) findViewById(R.id.ll_layout9);
        mTvCancelValue = (TextView) findViewById(R.id.tv_cancel_value);
        mLlLayout10 = (LinearLayout) findViewById(R.id.ll_layout10);
        mTvBuyerRemarks = (TextView) findViewById(R.id.tv_buyerRemarks);
        mLlLayout11 = (LinearLayout) findViewById(R.id.ll_layout11);
        mLlPrice = (LinearLayout) findViewById(R.id.ll_price);
        mLlPrice.setOnClickListener(this);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mTvShare.setOnClickListener(this);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvMoney.setOnClickListener(this);
        mTvPrizeDrawCode = (TextView) findViewById(R.id.tv_prize_draw_code);
        mLlPrizeDrawCode = (LinearLayout) findViewById(R.id.ll_prize_draw_code);
        mTvLookLottery = (TextView) findViewById(R.id.tv_look_lottery);
        mLlLotteryAnnouncement = (LinearLayout) findViewById(R.id.ll_Lottery_announcement);
        mTvPrizeDrawCode.setOnClickListener(this);
        mTvLookLottery.setOnClickListener(this);
        mTvCrowdFundingOrderStatusLabel = (TextView) findViewById(R.id.tv_crowdFundingOrderStatusLabel);
        mTvLoolPrizeDrawCode = (TextView) findViewById(R.id.tv_lool_prize_draw_code);
        mTvLoolPrizeDrawCode.setOnClickListener(this);
        mTvTimeName = (TextView) findViewById(R.id.tv_time_name);
    }

    /**
     * Request code 1000 pairs with the address picker opened from the edit button. Only result
     * code 100 is handled, and it needs a Serializable address bean under the "data" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 100) {
            ShopAddressListBean.DataBean dataBean = (ShopAddressListBean.DataBean) data.getSerializableExtra("data");
            editAddress(dataBean);
        }
    }

    /**
     * Attaches this order's id to the chosen address bean and posts the whole bean as JSON through
     * Gson. Success refetches the order so the address block shows the new values; failure shows a
     * one-button dialog with the server message.
     */
    private void editAddress(ShopAddressListBean.DataBean dataBean) {
        dataBean.setOrderId(mOrderId);
        EasyHttp.post(HttpUrl.changeAddress).upString(((new Gson()).toJson(dataBean)), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                hideLoading();
                DialogUtils.getInstance().showConfirmOneDialog(mActivity, errorMsg, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
            }

            @Override
            public void success(String response) {
                hideLoading();
                setData();
            }
        });
    }

    /**
     * Each case reads mData, so the buttons that use it depend on a completed fetch. Several
     * branches open dialogs or screens that rely on the ids it holds.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The price breakdown dialog receives the whole order and is anchored under the
            // freight text, without a shadowed background.
            case R.id.ll_price:
                new XPopup.Builder(mActivity).isDestroyOnDismiss(false).hasShadowBg(false).atView(mTvFreightPrice)
                        .asCustom(new MallOrderPriceDetailsDialog(mActivity, mData)).show();
                break;
            // Tapping the store row or the store name both open the store page for this order's
            // store id.
            case R.id.ll_shop:
            case R.id.tv_storeName:
                Bundle bundle2 = new Bundle();
                bundle2.putString("storeId", mData.getStoreId());
                goActivity(ShopDetailsActivity.class, bundle2);
                break;
            case R.id.ll_shop_details:
                Bundle bundle3 = new Bundle();
                bundle3.putString("goodsId", mData.getGoodsId());
                goActivity(ProductDetailsActivity.class, bundle3);
                break;
            case R.id.tv_after_details:
                Bundle bundle5 = new Bundle();
                bundle5.putString("orderId", mOrderId);
                goActivity(AfterSaleDetailsActivity.class, bundle5);
                break;
            case R.id.tv_after_sale:
                // A closed order whose after-sales status is below 1 gets a toast instead of the
                // application screen. Status 7 with after-sales status 1 still goes through.
                if (mData.getOrderStatus() == 7 && mData.getAfterSalesStatus() < 1) {
                    ToastUtils.showToast("改订单已全部退款,暂不支持再次申请售后");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                goActivity(AfterSaleActivity.class, bundle);
                break;
            case R.id.tv_cancel_order:
                // An order still waiting for its group (status 2) cannot be cancelled here. The
                // popup only informs, and its confirm action does nothing.
                if (mData.getOrderStatus() == 2) {
                    new XPopup.Builder(mActivity).isDestroyOnDismiss(true)
                            .asConfirm(null, "拼单中订单无法取消，请在拼单成功后发起取消退款申请.", "取消", "知道了", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, null, true).show();
                } else {
                    cancelOrder();
                }
                break;
            case R.id.tv_copy_logisticsNo:
                // Both copy buttons copy the displayed text, trimmed, rather than the value in
                // mData.
                Utils.copyContentToClipboard(mTvLogisticsNo.getText().toString().trim(), mActivity);
                break;
            case R.id.tv_copy_orderNo:
                Utils.copyContentToClipboard(mTvOrderNo.getText().toString().trim(), mActivity);
                break;
            case R.id.tv_edit:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("showUse", true);
                // Request code 1000 is what onActivityResult checks. The showUse flag is passed to
                // the address screen as a boolean.
                goActivity(DeliveryAddressActivity.class, bundle1, 1000);
                break;
            case R.id.tv_pay:
                // Payment is keyed by the master id, not by the order id this screen was opened
                // with.
                goPayOrder(mData.getMasterId());
                break;
            case R.id.tv_virtual:
                new XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(true).isDestroyOnDismiss(true)
                        .asCustom(new ShopCartSetNumDialog(mActivity, "请输入虚拟账号", new ShopCartSetNumDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(String value) {
                                // Empty input is ignored. On success both mData and the label are
                                // updated in place, without a refetch.
                                if (!TextUtils.isEmpty(value)) {
                                    JSONObject object = new JSONObject();
                                    object.put("id", mOrderId);
                                    object.put("virtualAccount", value);
                                    EasyHttp.post(HttpUrl.changeVirtualAccount).upString(object.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                                        @Override
                                        public void error(String errorMsg) {
                                            ToastUtils.showToast(errorMsg);
                                        }

                                        @Override
                                        public void success(String response) {
                                            mData.setVirtualAccount(value);
                                            mTvVirtualAccount.setText(value);
                                        }
                                    });
                                }
                            }
                        })).show();

                break;
            case R.id.tv_verify://核销
                verifyShop();
                break;
            case R.id.tv_share://分享拼单
                // The share screen receives the group id, the goods id and an isSelf value of 2.
                Intent intent = new Intent(mActivity, ShareShopActivity.class);
                intent.putExtra("spellId", mData.getSpellId());
                intent.putExtra("isSelf", 2);
                intent.putExtra("goodsId", mData.getGoodsId());
                startActivity(intent);
                break;
            case R.id.tv_share_the_bill:
                Bundle bundle4 = new Bundle();
                bundle4.putString("goodsId", mData.getGoodsId());
                // Reordering opens the product page with the sku selector requested, the same
                // target for both the share and the reorder label.
                bundle4.putBoolean("showSku", true);
                goActivity(ProductDetailsActivity.class, bundle4);
                break;
            case R.id.tv_money:
                Bundle bundle6 = new Bundle();
                bundle6.putString("orderId", mOrderId);
                goActivity(MoneyToGoActivity.class, bundle6);
                break;
            case R.id.tv_look_material:
                Bundle bundle7 = new Bundle();
                bundle7.putString("orderId", mOrderId);
                bundle7.putString("orderNo", mData.getOrderNo());
                bundle7.putString("storeLogo", mData.getStoreLogo());
                goActivity(LookLogisticsActivity.class, bundle7);
                break;
            case R.id.tv_look_lottery:
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                        .asCustom(new WinningResultDialog(mActivity, mPrizeDrawCodeList)).show();
                break;
            case R.id.tv_lool_prize_draw_code:
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                        .asCustom(new LotteryRulesDialog(mActivity)).show();
                break;
        }
    }

    /**
     * Builds a minimal list-row bean with only image, count and order id, which is all the confirm
     * dialog is given. Confirming posts the order id to the confirm endpoint; on success a fresh
     * instance of this screen is opened for the same order and this one finishes.
     */
    private void verifyShop() {
        MallOrderBean.DataBean.RecordsBean item = new MallOrderBean.DataBean.RecordsBean();
        item.setGoodsImg(mData.getGoodsImg());
        item.setGoodsNum(mData.getGoodsNum());
        item.setOrderId(mOrderId);
        new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(true)
                .asCustom(new ShopVerifyDialog(mActivity, item, new ShopVerifyDialog.onVerifyClickListener() {
                    @Override
                    public void onVerifyClickListener() {
                        JSONObject object = new JSONObject();
                        object.put("id", item.getOrderId());
                        EasyHttp.post(HttpUrl.confirm).upString(object.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String errorMsg) {
                                hideLoading();
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            public void success(String response) {
                                hideLoading();
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", mOrderId);
                                goActivity(MallOrderDetailsActivity.class, bundle);
                                finish();
                            }
                        });
                    }
                })).show();
    }

    /**
     * Two-step payment: first fetches the checkout data by master id and opens the checkout
     * dialog, then posts the chosen pay type and amount for the order id from that data. Success
     * toasts, reopens this screen for the same order and finishes this instance; either failure
     * shows the server message.
     */
    private void goPayOrder(String masterId) {
        EasyHttp.get(HttpUrl.order_orderPay).params("masterId", masterId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String response) {
                OrderGoPayBean orderGoPayBean = JSONObject.parseObject(response, OrderGoPayBean.class);
                PayOrderBean.DataBean memberPayVo = orderGoPayBean.getData().getMemberPayVo();
                // Taps outside do not close the checkout dialog, so it closes only through the
                // dialog's own handling.
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asCustom(new CheckStandDialog(mActivity, memberPayVo, new CheckStandDialog.onNextClickListener() {
                    @Override
                    public void onNextClickListener(int payType, double amount) {
                        showLoading();
                        JSONObject object = new JSONObject();
                        object.put("orderId", memberPayVo.getOrderId());
                        object.put("payType", payType);
                        // The amount chosen in the dialog is sent under the key "ubCount".
                        object.put("ubCount", amount);
                        // The group id is forwarded as "spellsId" only when the checkout data
                        // carries a non-empty one, so ordinary orders send no such key.
                        if (!TextUtils.isEmpty(orderGoPayBean.getData().getSpellId())) {
                            object.put("spellsId", orderGoPayBean.getData().getSpellId());
                        }
                        EasyHttp.post(HttpUrl.payShopOrder).upString(object.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String response) {
                                hideLoading();
                                ToastUtils.showToast("付款成功");
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", mOrderId);
                                goActivity(MallOrderDetailsActivity.class, bundle);
                                finish();
                            }

                            @Override
                            public void error(String errorMsg) {
                                hideLoading();
                                ToastUtils.showToast(errorMsg);
                            }
                        });
                    }
                })).show();
            }
        });
    }

    /**
     * Opens the reason dialog; the chosen reason value is posted with the master id. On success
     * setData refetches, and the new status then hides the countdown and the cancel button as set
     * there.
     */
    private void cancelOrder() {
        new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(true)
                .asCustom(new MallOrderCancelDialog(mActivity, new MallOrderCancelDialog.onCancelClickListener() {
                    @Override
                    public void onCancelClickListener(String reason) {
                        JSONObject object = new JSONObject();
                        object.put("masterId", mData.getMasterId());
                        object.put("reasonValue", reason);
                        EasyHttp.post(HttpUrl.cancelOrder).upString(object.toJSONString(), "application/json; charset=utf-8").timeStamp(true).execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String errorMsg) {
                                hideLoading();
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            public void success(String response) {
                                hideLoading();
                                setData();
                            }
                        });
                    }
                })).show();
    }

    /**
     * Cancelling here stops a running countdown from ticking into this screen's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * No presenter is used; this screen makes its requests directly through EasyHttp.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "订单详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mall_order_details;
    }

    /**
     * Maps after-sales status codes 2 to 14 to labels; for example 7 gives the
     * merchant-refused-return label. Code 1 and any unknown code return an empty string, which
     * setData reads as having no after-sale state for the title.
     */
    public String getStatusName(int afterSalesStatus) {
        switch (afterSalesStatus) {
            case 1:
                return "";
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
        }
        return "";
    }

    /**
     * Maps order status codes 1 to 8 to labels, from awaiting payment through group not completed.
     * Any other code returns an empty string, which leaves the title empty.
     */
    public String getStatusName2(int status) {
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
        }
        return "";
    }
}
