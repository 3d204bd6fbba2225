/*
 * Builds the after-sale screen from three GET requests that initView fires one after another
 * without waiting: the reason dictionary, the order's goods, and the after-sale record via
 * getData. Their replies can arrive in any order. mData and mReasonList are shared between the
 * callbacks, and setReasonText runs from both so the reason text appears whichever reply lands
 * last. setData works out a few flags from afterSalesStatus and afterSaleType, and those flags
 * decide which sections and buttons are visible. Click handlers read mData and mOrder, which are
 * null until their requests succeed. Sending through the platform reloads the record, while
 * cancelling closes the screen.
 */
package com.ixrovio.shop.ui.mall.order.after;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.AfterSaleDetailsTopAdapter;
import com.ixrovio.shop.adapter.ImgAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.AfterSaleTopBean;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.MallOrderDetailsBean;
import com.ixrovio.shop.bean.NegotiateRecordBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.NegotiateRecordsDialog;
import com.ixrovio.shop.ui.mall.order.MoneyToGoActivity;
import com.ixrovio.shop.ui.mall.order.TrackingNumberActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale (refund) details of the order in the "orderId" extra: the progress steps, the state
 * and what the buyer can do in it (cancel the request, send the goods back by own courier or
 * through the platform, see the negotiation records or where the money went), the goods and the
 * request itself.
 * <p>
 * The state is afterSalesStatus as the order list and the order details read it (MallOrderAdapter,
 * MallOrderDetailsActivity): 2 the returned goods wait for the seller, 3/5 a return and 4/6 a
 * refund wait for the seller/platform, 7/8 a return and 9/10 a refund were refused by the
 * seller/platform, 11/12 a refund and 13/14 a return were agreed by the seller/platform.
 * afterSaleType 1 is a refund only, any other a return and refund.
 */
public class AfterSaleDetailsActivity extends BaseActivity implements View.OnClickListener {

    /** The state names the order screens show, by afterSalesStatus. */
    private static final String[] STATUS_NAMES = {"", "", "待商家收货", "退货待商家处理", "退款待商家处理",
            "退货待平台处理", "退款待平台处理", "商家拒绝退货", "平台拒绝退货", "商家拒绝退款", "平台拒绝退款",
            "商家同意退款", "平台同意退款", "商家同意退货", "平台同意退货"};

    /**
     * Read from the intent in initView and sent as the orderId parameter of every request and of
     * both screens opened from here; null if the extra is missing.
     */
    private String mOrderId;
    /**
     * The "data" object of the last successful afterSaleInfo reply, null until then; each getData
     * replaces it, so setData always reads the latest state.
     */
    private JSONObject mData;
    /**
     * Null until orderInfo succeeds, which is why copying the order number checks it first.
     */
    private MallOrderDetailsBean.DataBean mOrder;
    /**
     * Set only when the dictionary reply has a non-empty list, so it stays null on empty or failed
     * replies; it is passed to the records dialog even when null.
     */
    private List<ChargingScreenItemBean.DataBean> mReasonList;
    private AfterSaleDetailsTopAdapter mTopAdapter;
    /**
     * Buyer's photos of the request; mTurnImgAdapter below holds the refusal photos.
     */
    private ImgAdapter mImgAdapter;
    private ImgAdapter mTurnImgAdapter;
    private RecyclerView mRcImg;
    private RecyclerView mRcTurnImg;
    private TextView mTvStatusName;
    private TextView mTvLastHandlerMs;
    private TextView mTvRefundAmount;
    private TextView mTvMoneyGo;
    /**
     * The refusal block, visible only for the refused statuses.
     */
    private View mLlLose;
    private TextView mTvRefusalState;
    private TextView mTvRefusalType;
    private TextView mTvRfusalRefund;
    private View mLlMerchantAddress;
    private TextView mTvContactsName;
    private TextView mTvStoreMobile;
    private TextView mTvStoreAddress;
    private TextView mTvTrackingNumber;
    private ImageView mImgGoodsImg;
    private TextView mTvGoodsName;
    private TextView mTvSkuValue;
    private TextView mTvGoodsNum;
    private TextView mTvApplyType;
    private TextView mTvApplyReason;
    private TextView mTvReceiveStatus;
    private TextView mTvInstructions;
    private TextView mTvCreateTime;
    private TextView mTvOrderNo;
    private View mLlBuyerImgUrl;
    private TextView mTvPlatform;
    private TextView mTvCancel;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request is made directly from this activity.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "退款详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_after_sale_details;
    }

    @Override
    protected void initView() {
        initFindView();
        // Read before any request is built, since all three need it.
        mOrderId = getIntent().getStringExtra("orderId");

        LinearLayoutManager topManager = new LinearLayoutManager(mActivity);
        // The progress steps run across the screen in one row.
        topManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(topManager);
        mTopAdapter = new AfterSaleDetailsTopAdapter(R.layout.adapter_after_sale_details_top);
        rcList.setAdapter(mTopAdapter);

        // Both image strips come from the same helper, and each opens its own photos in the big
        // view.
        mImgAdapter = initImgList(mRcImg);
        mTurnImgAdapter = initImgList(mRcTurnImg);

        // The reason codes of the request are shown through this list, as in AfterSaleActivity.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "store_order_after_reason")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean parse = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        // An empty list leaves mReasonList null, so no reason text is ever shown.
                        if (parse.getData() != null && parse.getData().size() > 0) {
                            mReasonList = parse.getData();
                            // The after-sale record may already be in; if not, setData makes this
                            // call later.
                            setReasonText();
                        }
                    }
                });
        // The goods of the order, as AfterSaleActivity shows them.
        EasyHttp.get(HttpUrl.orderInfo)
                .params("orderId", mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        MallOrderDetailsBean parse = JSONObject.parseObject(data, MallOrderDetailsBean.class);
                        // A reply without data leaves the goods section as the layout drew it.
                        if (parse == null || parse.getData() == null) {
                            return;
                        }
                        mOrder = parse.getData();
                        GlideLoader.load(mOrder.getGoodsImg(), mImgGoodsImg);
                        setTextValue(mTvGoodsName, mOrder.getGoodsName());
                        if (mOrder.getSkuValue() != null) {
                            // Skipped when there are no SKU values, so the text view keeps its
                            // layout value.
                            mTvSkuValue.setText(Utils.listChangeComma2(new ArrayList<>(mOrder.getSkuValue())));
                        }
                        // A quantity of 2, for example, shows "x2".
                        mTvGoodsNum.setText("x" + mOrder.getGoodsNum());
                        setTextValue(mTvOrderNo, mOrder.getOrderNo());
                    }
                });
        // Started last but not chained to the two requests above, so its reply may come first.
        getData();
    }

    /**
     * A horizontal image strip whose taps open the big picture list.
     */
    private ImgAdapter initImgList(final RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        final ImgAdapter adapter = new ImgAdapter(R.layout.adapter_img);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Hands over the strip and the adapter's whole list with the tapped index, so the
                // big view opens at that photo.
                DialogUtils.getInstance().showImgBigList(mActivity, recyclerView, adapter.getData(), position);
            }
        });
        return adapter;
    }

    /**
     * Must run before the requests start, because their callbacks write to these views.
     */
    private void initFindView() {
        mRcImg = findViewById(R.id.rc_img);
        mRcTurnImg = findViewById(R.id.rc_turn_img);
        mTvStatusName = findViewById(R.id.tv_statusName);
        mTvLastHandlerMs = findViewById(R.id.tv_lastHandlerMs);
        mTvRefundAmount = findViewById(R.id.tv_refundAmount);
        mTvMoneyGo = findViewById(R.id.tv_money_go);
        mLlLose = findViewById(R.id.ll_Lose);
        mTvRefusalState = findViewById(R.id.tv_refusal_state);
        mTvRefusalType = findViewById(R.id.tv_refusal_type);
        mTvRfusalRefund = findViewById(R.id.tv_rfusal_refund);
        mLlMerchantAddress = findViewById(R.id.ll_merchant_address);
        mTvContactsName = findViewById(R.id.tv_contactsName);
        mTvStoreMobile = findViewById(R.id.tv_store_mobile);
        mTvStoreAddress = findViewById(R.id.tv_store_address);
        mTvTrackingNumber = findViewById(R.id.tv_tracking_number);
        mImgGoodsImg = findViewById(R.id.img_goodsImg);
        mTvGoodsName = findViewById(R.id.tv_goodsName);
        mTvSkuValue = findViewById(R.id.tv_skuValue);
        mTvGoodsNum = findViewById(R.id.tv_goodsNum);
        mTvApplyType = findViewById(R.id.tv_apply_type);
        mTvApplyReason = findViewById(R.id.tv_apply_reason);
        mTvReceiveStatus = findViewById(R.id.tv_receiveStatus);
        mTvInstructions = findViewById(R.id.tv_Instructions);
        mTvCreateTime = findViewById(R.id.tv_createTime);
        mTvOrderNo = findViewById(R.id.tv_orderNo);
        mLlBuyerImgUrl = findViewById(R.id.ll_buyerImgUrl);
        mTvPlatform = findViewById(R.id.tv_platform);
        mTvCancel = findViewById(R.id.tv_cancel);
        // All of these targets go through onClick below.
        findViewById(R.id.tv_store_copy_address).setOnClickListener(this);
        findViewById(R.id.tv_copy_orderNo).setOnClickListener(this);
        findViewById(R.id.tv_storePhone).setOnClickListener(this);
        findViewById(R.id.tv_negotiate).setOnClickListener(this);
        mTvMoneyGo.setOnClickListener(this);
        mTvTrackingNumber.setOnClickListener(this);
        mTvPlatform.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void getData() {
        // The loader covers only this request; both callbacks hide it.
        showLoading();
        EasyHttp.get(HttpUrl.afterSaleInfo)
                .params("orderId", mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        JSONObject object = JSONObject.parseObject(data);
                        // A reply without "data" keeps the previous mData and leaves the view
                        // unchanged.
                        if (object != null && object.getJSONObject("data") != null) {
                            mData = object.getJSONObject("data");
                            setData();
                        }
                    }
                });
    }

    private void setData() {
        // getIntValue gives 0 for a missing key, which matches none of the flags below.
        int status = mData.getIntValue("afterSalesStatus");
        boolean refundOnly = mData.getIntValue("afterSaleType") == 1;
        // The four flags cover separate ranges; statuses 0 to 2 set none of them.
        boolean pending = status >= 3 && status <= 6;
        boolean refused = status >= 7 && status <= 10;
        boolean refunded = status == 11 || status == 12;
        boolean returnAgreed = status == 13 || status == 14;

        // Steps of the request; the one it has reached is highlighted.
        List<AfterSaleTopBean> steps = new ArrayList<>();
        // A refund-only request has three steps, and a return has five.
        String[] names = refundOnly
                ? new String[]{"提交申请", "商家处理", "退款完成"}
                : new String[]{"提交申请", "商家处理", "买家退货", "商家收货", "退款完成"};
        // Which step index is highlighted, chosen in this order.
        int current;
        // Refunded is checked first, so it takes the last index: 2 for a refund only and 4 for a
        // return.
        if (refunded) {
            current = names.length - 1;
        } else if (refundOnly || pending || refused) {
            current = 1;
        } else if (returnAgreed) {
            // An agreed return waits for the buyer to send the goods.
            current = 2;
        } else {
            // The rest, such as status 2 on a return, is at the seller-receives step:
            // afterSaleType 2 with status 2 lights index 3 of 5.
            current = 3;
        }
        for (int i = 0; i < names.length; i++) {
            AfterSaleTopBean bean = new AfterSaleTopBean();
            bean.setName(names[i]);
            // Exactly one step is marked.
            bean.setCheckBox(i == current);
            steps.add(bean);
        }
        // setNewInstance replaces the old steps, so a reload after sendPlatform does not add a
        // second set.
        mTopAdapter.setNewInstance(steps);

        // Statuses outside 0 to 14 show no name, and 0 and 1 have empty names.
        mTvStatusName.setText(status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        // Time the seller or platform has left to answer.
        long lastHandlerMs = mData.getLongValue("lastHandlerMs");
        // Shown only while waiting and with a positive time left; a missing key reads as 0 and
        // hides it.
        if (pending && lastHandlerMs > 0) {
            mTvLastHandlerMs.setVisibility(View.VISIBLE);
            mTvLastHandlerMs.setText("还剩" + Utils.getTimeStr(lastHandlerMs));
        } else {
            mTvLastHandlerMs.setVisibility(View.GONE);
        }

        // A missing refundAmount reads as 0.
        mTvRefundAmount.setText("￥" + MyBigDecimal.BigDecimal(mData.getDoubleValue("refundAmount")));
        // Where the refund went is known once it is agreed.
        mTvMoneyGo.setVisibility(refunded ? View.VISIBLE : View.GONE);

        if (refused) {
            mLlLose.setVisibility(View.VISIBLE);
            // refused guarantees a status from 7 to 10, so this index is always in the array.
            mTvRefusalState.setText(STATUS_NAMES[status]);
            mTvRefusalType.setText("拒绝原因：" + nullToEmpty(mData.getString("refuseRefundValueLabel")));
            mTvRfusalRefund.setText("拒绝说明：" + nullToEmpty(mData.getString("refuseRemark")));
            String refuseImgUrl = mData.getString("refuseImgUrl");
            // The refusal photos come as one comma-separated string, which commaChangeList splits
            // into the strip's list.
            if (!TextUtils.isEmpty(refuseImgUrl)) {
                mRcTurnImg.setVisibility(View.VISIBLE);
                mTurnImgAdapter.setNewInstance(Utils.commaChangeList(refuseImgUrl));
            } else {
                mRcTurnImg.setVisibility(View.GONE);
            }
        } else {
            mLlLose.setVisibility(View.GONE);
        }

        // The seller's return address comes with a return; once the return is agreed the buyer
        // enters a tracking number or hands the parcel to the platform courier.
        boolean hasAddress = !TextUtils.isEmpty(mData.getString("storeAddress"));
        // Shown only for a return and only when the reply holds a store address.
        if (!refundOnly && hasAddress) {
            mLlMerchantAddress.setVisibility(View.VISIBLE);
            mTvContactsName.setText(nullToEmpty(mData.getString("contactsName")));
            mTvStoreMobile.setText(nullToEmpty(mData.getString("storeMobile")));
            mTvStoreAddress.setText(mData.getString("storeAddress"));
        } else {
            mLlMerchantAddress.setVisibility(View.GONE);
        }
        // Both shipping choices appear only once the return is agreed.
        mTvTrackingNumber.setVisibility(returnAgreed ? View.VISIBLE : View.GONE);
        mTvPlatform.setVisibility(returnAgreed ? View.VISIBLE : View.GONE);
        // Cancelling is offered while the request waits or after it is refused.
        mTvCancel.setVisibility(pending || refused ? View.VISIBLE : View.GONE);

        // The request itself, worded as in NegotiateRecordAdapter.
        mTvApplyType.setText(refundOnly ? "仅退款(无需退货)" : "退货退款");
        // The second caller: this one fills the reason text when the dictionary reply came first.
        setReasonText();
        // receiveStatus 1 shows not received, and any other value, including a missing key read as
        // 0, shows received.
        mTvReceiveStatus.setText(mData.getIntValue("receiveStatus") == 1 ? "未收货" : "已收货");
        setTextValue(mTvInstructions, mData.getString("buyerRemark"));
        setTextValue(mTvCreateTime, mData.getString("createTime"));
        String buyerImgUrl = mData.getString("buyerImgUrl");
        // The photo row is hidden when the request has no photos.
        if (!TextUtils.isEmpty(buyerImgUrl)) {
            mLlBuyerImgUrl.setVisibility(View.VISIBLE);
            mImgAdapter.setNewInstance(Utils.commaChangeList(buyerImgUrl));
        } else {
            mLlBuyerImgUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the text of the request's reason code once both the request and the reason list are
     * in, whichever arrives last.
     */
    private void setReasonText() {
        // Either half missing means the other callback will call this again later.
        if (mData == null || mReasonList == null) {
            return;
        }
        String reasonValue = mData.getString("reasonValue");
        for (int i = 0; i < mReasonList.size(); i++) {
            // TextUtils.equals accepts null. If no code matches, the previous text stays.
            if (TextUtils.equals(mReasonList.get(i).getItemValue(), reasonValue)) {
                mTvApplyReason.setText(mReasonList.get(i).getItemText());
                break;
            }
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_store_copy_address:
                // The button can be tapped before the record loads.
                if (mData != null) {
                    // Contact, phone and address joined by single spaces, with missing parts left
                    // empty.
                    Utils.copyContentToClipboard(nullToEmpty(mData.getString("contactsName")) + " "
                            + nullToEmpty(mData.getString("storeMobile")) + " "
                            + nullToEmpty(mData.getString("storeAddress")), mActivity);
                }
                break;
            case R.id.tv_copy_orderNo:
                if (mOrder != null) {
                    Utils.copyContentToClipboard(mOrder.getOrderNo(), mActivity);
                }
                break;
            case R.id.tv_storePhone:
                // Dials only when the record holds a store phone number.
                if (mData != null && !TextUtils.isEmpty(mData.getString("storeMobile"))) {
                    Utils.callPhone(mActivity, mData.getString("storeMobile"));
                }
                break;
            case R.id.tv_negotiate:
                showNegotiateRecords();
                break;
            case R.id.tv_tracking_number:
                // The tracking-number screen gets only the order id.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                goActivity(TrackingNumberActivity.class, bundle);
                break;
            case R.id.tv_platform:
                sendPlatform();
                break;
            case R.id.tv_cancel:
                // The confirm popup runs cancelAfterSale only on its confirm button, and it is
                // destroyed when dismissed.
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm(null, "确定撤销本次退款申请吗？", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelAfterSale();
                            }
                        }, null, false)
                        .show();
                break;
            case R.id.tv_money_go:
                // Where the money went is looked up by the order id alone.
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderId", mOrderId);
                goActivity(MoneyToGoActivity.class, bundle2);
                break;
        }
    }

    /**
     * The records are fetched again on each tap and never kept.
     */
    private void showNegotiateRecords() {
        showLoading();
        EasyHttp.get(HttpUrl.getConsult)
                .params("orderId", mOrderId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        NegotiateRecordBean bean = JSONObject.parseObject(data, NegotiateRecordBean.class);
                        // Nothing is shown when the reply cannot be parsed.
                        if (bean == null) {
                            return;
                        }
                        // Tapped before the record loads, the dialog gets no refusal label;
                        // mReasonList may be null too.
                        String refuseLabel = mData != null ? mData.getString("refuseRefundValueLabel") : null;
                        new XPopup.Builder(mActivity)
                                .isDestroyOnDismiss(true)
                                .asCustom(new NegotiateRecordsDialog(mActivity, bean, mReasonList, refuseLabel))
                                .show();
                    }
                });
    }

    /**
     * Hands the return parcel to the platform's courier instead of a tracking number.
     */
    private void sendPlatform() {
        showLoading();
        // The request body is a JSON object holding only the order id.
        JSONObject object = new JSONObject();
        object.put("orderId", mOrderId);
        EasyHttp.post(HttpUrl.sendPlatform)
                .upString(object.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        ToastUtils.showToast("提交成功");
                        // Reloads so the steps, status and buttons show the new state.
                        getData();
                    }
                });
    }

    private void cancelAfterSale() {
        showLoading();
        JSONObject object = new JSONObject();
        object.put("orderId", mOrderId);
        // Same JSON body as sendPlatform, sent to the cancel endpoint.
        EasyHttp.post(HttpUrl.afterSale_cancel)
                .upString(object.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        ToastUtils.showToast("撤销成功");
                        // After a successful cancel the screen closes instead of reloading.
                        finish();
                    }
                });
    }
}
