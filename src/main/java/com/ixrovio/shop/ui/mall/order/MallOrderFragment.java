/*
 * Shows one tab of the user's shop orders as a paged list and handles the actions on each order.
 * The tab index comes from the fragment arguments and is sent as the orderStatus filter, with tab
 * 0 sending an empty filter. The pageNum field is shared by every load path. Refresh, resume and
 * the reload after a successful pay, cancel or confirm all set it to 1, so the next response
 * replaces the list, while load-more raises it so the response is appended. Row buttons either
 * open another screen with ids from that row, or run a popup flow that posts to the server and
 * then reloads from page 1.
 */
package com.ixrovio.shop.ui.mall.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallOrderAdapter;
import com.ixrovio.shop.base.BaseFragment;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.MallOrderBean;
import com.ixrovio.shop.bean.OrderGoPayBean;
import com.ixrovio.shop.bean.PayOrderBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.CheckStandDialog;
import com.ixrovio.shop.ui.dialog.MallOrderCancelDialog;
import com.ixrovio.shop.ui.dialog.ShopVerifyDialog;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainOrderActivity;
import com.ixrovio.shop.ui.mall.crowdfunding.CrowdfundingOrderActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleActivity;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleDetailsActivity;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.zhouyou.http.EasyHttp;

/**
 * The fragment is its own click listener only for the tv_2 shortcut, which initFindView wires to
 * it; tv_1 gets an inline listener in initView.
 */
public class MallOrderFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The 1-based page number of the next request. A value of 1 tells getOrderData's success path
     * to replace the adapter data rather than append to it.
     */
    private int pageNum = 1;
    private MallOrderAdapter mMallOrderAdapter;
    /**
     * The tab index read from the arguments. It decides which shortcuts are visible and doubles as
     * the orderStatus filter in getOrderData.
     */
    private int position;
    private TextView mTv1;
    private TextView mTv2;

    /**
     * Use this factory to create the fragment: initView reads "position" from getArguments(), so a
     * fragment built without these arguments has nothing to read.
     */
    public static MallOrderFragment newInstance(int position) {
        MallOrderFragment fragment = new MallOrderFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_mall_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initFindView();
        // The empty view and footer are attached once here. Later, getOrderData only toggles the
        // footer's visibility when it decides whether more pages remain.
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMallOrderAdapter = new MallOrderAdapter(R.layout.adapter_mall_order);
        mRcList.setAdapter(mMallOrderAdapter);
        mMallOrderAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty3, null));
        mMallOrderAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));

        position = getArguments().getInt("position");
        // Only tab 0 shows the two shortcut links: tv_1 opens bargain orders and tv_2 opens
        // crowdfunding orders through onClick.
        if (position == 0) {
            mTv1.setVisibility(View.VISIBLE);
            mTv2.setVisibility(View.VISIBLE);
        } else {
            mTv1.setVisibility(View.GONE);
            mTv2.setVisibility(View.GONE);
        }
        mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(BargainOrderActivity.class);
            }
        });
    }

    /**
     * Requests page pageNum with 10 rows per page. For example, tab 3 sends orderStatus "3", while
     * tab 0 sends an empty string, leaving the status unfiltered.
     */
    private void getOrderData() {
        EasyHttp.get(HttpUrl.orderList)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .params("orderStatus", position == 0 ? "" : (position + ""))
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // A failed first-page load leaves pageNum at 1, so it never drops below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String data) {
                        MallOrderBean mallOrderBean = JSONObject.parseObject(data, MallOrderBean.class);
                        // If the response has no records list, the adapter data is left untouched;
                        // the null data case is handled separately just below.
                        if (mallOrderBean.getData() != null && mallOrderBean.getData().getRecords() != null) {
                            // Page 1 replaces all rows, which is why every reload path resets
                            // pageNum first; any later page is appended.
                            if (pageNum == 1) {
                                mMallOrderAdapter.setNewInstance(mallOrderBean.getData().getRecords());
                            } else {
                                mMallOrderAdapter.addData(mallOrderBean.getData().getRecords());
                            }
                        }
                        // With no data object there is no total to compare against, so the
                        // load-more state and footer keep whatever they last had.
                        if (mallOrderBean.getData() == null) {
                            return;
                        }
                        // The end of the list is detected by equality with the server total. For
                        // example, with a total of 23, after pages 1 to 3 the adapter holds 10 +
                        // 10 + 3 = 23 rows, so load-more is switched off and the footer is shown.
                        if (mMallOrderAdapter.getData().size() == mallOrderBean.getData().getTotal()) {
                            mRefreshLayout.setEnableLoadMore(false);
                            mMallOrderAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mMallOrderAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Reloads on every resume so status changes made in detail, pay or after-sale screens show up.
     * pageNum is reset here, so the list is reloaded from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        getOrderData();
    }

    @Override
    protected void initListener() {
        // The refresh spinner is ended after a fixed 1000 ms delay, not when the response arrives,
        // so the list can still change after the spinner closes.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getOrderData();
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the request and lowered again if it fails.
                pageNum = pageNum + 1;
                getOrderData();
                // As with refresh, the load-more indicator is closed on a fixed delay, independent
                // of the request's outcome.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
        // Only the child views registered here fire onItemChildClick; a new button in the row
        // layout must be added to this list as well as to the switch below.
        mMallOrderAdapter.addChildClickViewIds(R.id.tv_cancel_pay, R.id.tv_pay, R.id.tv_share,
                R.id.tv_share_the_bill, R.id.tv_after_sale, R.id.tv_look_material, R.id.tv_after_details,
                R.id.tv_verify, R.id.tv_storeName, R.id.tv_money);
        mMallOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The handler goes on only when Utils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (!Utils.isFastClick()) {
                    return;
                }
                // Here, position is the adapter row index from the callback, which hides the
                // tab-index field of the same name inside this method.
                MallOrderBean.DataBean.RecordsBean item = mMallOrderAdapter.getItem(position);
                switch (view.getId()) {
                    //收银台
                    case R.id.tv_pay:
                        goPayOrder(item.getMasterId());
                        break;
                    case R.id.tv_cancel_pay:
                        // Orders with status 2 cannot be cancelled from here. An information popup
                        // is shown instead, and because its confirm callback is empty, closing it
                        // does nothing further.
                        if (item.getOrderStatus() == 2) {
                            new XPopup.Builder(mActivity)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm(null, "拼单中订单无法取消，请在拼单成功后发起取消退款申请.", "取消", "知道了", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    }, null, true)
                                    .show();
                            return;
                        }
                        // Cancellation is keyed by the order's masterId, not its orderId; the same
                        // masterId is what goPayOrder sends when fetching payment info.
                        cancelOrder(item.getMasterId());
                        break;
                    // Opens the product page with showSku set to true, using the row's goodsId.
                    case R.id.tv_share_the_bill:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("goodsId", item.getGoodsId());
                        bundle1.putBoolean("showSku", true);
                        goActivity(ProductDetailsActivity.class, bundle1);
                        break;
                    case R.id.tv_share:
                        // The share screen receives the row's spellId and goodsId, with isSelf set
                        // to 2.
                        Intent intent1 = new Intent(mActivity, ShareShopActivity.class);
                        intent1.putExtra("spellId", item.getSpellId());
                        intent1.putExtra("isSelf", 2);
                        intent1.putExtra("goodsId", item.getGoodsId());
                        startActivity(intent1);
                        break;
                    case R.id.tv_after_sale:
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", item.getOrderId());
                        goActivity(AfterSaleActivity.class, bundle);
                        break;
                    case R.id.tv_look_material:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("orderId", item.getOrderId());
                        bundle2.putString("orderNo", item.getOrderNo());
                        bundle2.putString("storeLogo", item.getStoreLogo());
                        // The logistics screen receives the order id, the order number and the
                        // store logo.
                        goActivity(LookLogisticsActivity.class, bundle2);
                        break;
                    case R.id.tv_after_details:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("orderId", item.getOrderId());
                        goActivity(AfterSaleDetailsActivity.class, bundle3);
                        break;
                    case R.id.tv_verify:
                        verifyShop(item);
                        break;
                    case R.id.tv_storeName:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("storeId", item.getStoreId());
                        goActivity(ShopDetailsActivity.class, bundle4);
                        break;
                    case R.id.tv_money:
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("orderId", item.getOrderId());
                        // This opens the fund-flow screen, which reads the orderId extra to load
                        // where the money went.
                        goActivity(MoneyToGoActivity.class, bundle5);
                        break;
                }
            }
        });
        // A tap anywhere else on the row opens the order details screen for that row's orderId.
        mMallOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle9=new Bundle();
                bundle9.putString("orderId",mMallOrderAdapter.getItem(position).getOrderId());
                goActivity(MallOrderDetailsActivity.class,bundle9);
            }
        });
    }

    /**
     * Runs in two steps. First it fetches payment info for masterId and shows the checkout dialog
     * built from memberPayVo. Then, when the user continues, it posts the payment as JSON with
     * memberPayVo's orderId, the chosen payType and ubCount. A spellsId is included only when the
     * fetched data carries a non-empty spellId.
     */
    private void goPayOrder(String masterId) {
        EasyHttp.get(HttpUrl.order_orderPay)
                .params("masterId", masterId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String data) {
                        OrderGoPayBean orderGoPayBean= JSONObject.parseObject(data,OrderGoPayBean.class);
                        PayOrderBean.DataBean memberPayVo=orderGoPayBean.getData().getMemberPayVo();
                        // The dialog cannot be closed by tapping outside it, so it closes only
                        // through its own controls.
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CheckStandDialog(mActivity, memberPayVo, new CheckStandDialog.onNextClickListener() {
                                    @Override
                                    public void onNextClickListener(int payType, double ubCount1) {
                                        // The loading indicator shown here is hidden in both the
                                        // success and error callbacks of the payment post.
                                        showLoading();
                                        JSONObject jsonObject=new JSONObject();
                                        jsonObject.put("orderId",memberPayVo.getOrderId());
                                        jsonObject.put("payType",payType);
                                        jsonObject.put("ubCount",ubCount1);
                                        if (!TextUtils.isEmpty(orderGoPayBean.getData().getSpellId())) {
                                            jsonObject.put("spellsId",orderGoPayBean.getData().getSpellId());
                                        }
                                        EasyHttp.post(HttpUrl.payShopOrder)
                                                .upString(jsonObject.toJSONString(),"application/json; charset=utf-8")
                                                .timeStamp(true)
                                                .execute(new BaseResultCallBack<String>() {
                                                    @Override
                                                    public void success(String data) {
                                                        hideLoading();
                                                        ToastUtils.showToast("付款成功");
                                                        // pageNum is reset here, as after confirm or cancel,
                                                        // so the list is reloaded from page 1.
                                                        pageNum = 1;
                                                        getOrderData();
                                                    }

                                                    @Override
                                                    public void error(String message) {
                                                        hideLoading();
                                                        ToastUtils.showToast(message);
                                                    }
                                                });
                                    }
                                }))
                                .show();
                    }
                });
    }

    /**
     * Shows the verify dialog for the row. On confirm, it posts the row's orderId under the key
     * "id" to the confirm endpoint, and reloads from page 1 on success or shows the error message
     * on failure.
     */
    private void verifyShop(MallOrderBean.DataBean.RecordsBean item) {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ShopVerifyDialog(mActivity, item, new ShopVerifyDialog.onVerifyClickListener() {
                    @Override
                    public void onVerifyClickListener() {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", item.getOrderId());
                        EasyHttp.post(HttpUrl.confirm)
                                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                                .timeStamp(true)
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String message) {
                                        hideLoading();
                                        ToastUtils.showToast(message);
                                    }

                                    @Override
                                    public void success(String data) {
                                        hideLoading();
                                        pageNum = 1;
                                        getOrderData();
                                    }
                                });
                    }
                }))
                .show();
    }

    /**
     * Shows the cancel dialog, which returns a reason. It then posts masterId and reasonValue as
     * JSON to the cancel endpoint, and on success resets to page 1 and reloads so the cancelled
     * order's new state is shown.
     */
    private void cancelOrder(String masterId) {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new MallOrderCancelDialog(mActivity, new MallOrderCancelDialog.onCancelClickListener() {
                    @Override
                    public void onCancelClickListener(String reason) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("masterId", masterId);
                        jsonObject.put("reasonValue", reason);
                        EasyHttp.post(HttpUrl.cancelOrder)
                                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                                .timeStamp(true)
                                .execute(new BaseResultCallBack<String>() {
                                    @Override
                                    public void error(String message) {
                                        hideLoading();
                                        ToastUtils.showToast(message);
                                    }

                                    @Override
                                    public void success(String data) {
                                        hideLoading();
                                        pageNum = 1;
                                        getOrderData();
                                    }
                                });
                    }
                }))
                .show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request in this fragment is made directly with EasyHttp.
        return null;
    }

    /**
     * Views are looked up inside mLinearContent, which comes from BaseFragment. This runs at the
     * start of initView, before anything touches these fields.
     */
    private void initFindView() {
        mRcList = (RecyclerView) mLinearContent.findViewById(R.id.rc_list);
        mRefreshLayout= (SmartRefreshLayout) mLinearContent.findViewById(R.id.refreshLayout);
        mTv1= (TextView) mLinearContent.findViewById(R.id.tv_1);
        mTv2= (TextView) mLinearContent.findViewById(R.id.tv_2);
        mTv2.setOnClickListener(this);

    }

    /**
     * The adapter's timers are cancelled before the base teardown; the null check covers a
     * fragment destroyed before initView created the adapter.
     */
    @Override
    public void onDestroy() {
        if (mMallOrderAdapter!=null){
            mMallOrderAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_2:
                goActivity(CrowdfundingOrderActivity.class);
                break;
        }
    }
}
