/*
 * Drives the order confirmation screen. It takes the chosen SKUs and order flags from the
 * launching intent, loads the user's addresses, then asks the server to price the order and shows
 * the per-store cart rows it returns. Changing the address or a product's spec prices the order
 * again on the server, while quantity edits only recompute the total locally. Submitting checks
 * the address, receiving account and agreement rules, creates the order, and opens a checkout
 * dialog whose choice sends a payment request. WeChat payments finish through LiveDataBus events,
 * and other pay types go straight to the success screen, with fields such as mAddressBean,
 * mPayOrderBean and mWxPayBean carrying state between these asynchronous callbacks.
 */
package com.ixrovio.shop.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PlaceOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.bean.PayOrderBean;
import com.ixrovio.shop.bean.PlaceOrderBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.ShopAddressListBean;
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.dialog.AgreementDialog;
import com.ixrovio.shop.ui.dialog.CheckStandDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.dialog.ShoppingCartRemarkDialog;
import com.ixrovio.shop.ui.mall.address.CompileAddressActivity;
import com.ixrovio.shop.ui.mall.address.DeliveryAddressActivity;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the address row, the submit button and the agreement link. The checkbox is
 * also registered, but onClick has no case for it, so its click does nothing beyond its own
 * checked toggle.
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRcList;
    private PlaceOrderAdapter mPlaceOrderAdapter;
    private TextView mTvName;
    private TextView mTvAddress;
    private LinearLayout mLlAddress;
    private TextView mTvSubmit;
    private TextView mTvOrderAmount;
    private TextView mTvDiscountAmount;
    /**
     * SKUs as received from the launching screen, replaced whole when a spec is picked in the spec
     * dialog. Pricing and the address lookup send this list, while createOrder rebuilds its own
     * list from the adapter rows.
     */
    private ArrayList<GoodsSkuInfoBean> mGoodsSkuInfoList;
    /**
     * source and isSpell are passed unchanged to pricing, order creation and the spec dialog.
     * mStoreSpellId is sent only when it is non-empty.
     */
    private int source;
    private int isSpell;
    private String mStoreSpellId;
    /**
     * Order created by createOrder. paySuccessful reads its order number, so it must be set before
     * any payment result is handled.
     */
    private PayOrderBean mPayOrderBean;
    /**
     * Chosen delivery address, or null when the list has no default entry or is empty. Submit is
     * blocked on null unless mLogisticsType is 2.
     */
    private ShopAddressListBean.DataBean mAddressBean;
    /**
     * Value 2 hides the address row, shows the account input, requires an account on submit and
     * leaves the address out of the order. The value is also handed to the adapter when it is
     * built.
     */
    private int mLogisticsType;
    private String mBargainId;
    /**
     * Set from the pay response when payType is 2. The WeChat error observer reads its order
     * number to close the order.
     */
    private WxPayBean mWxPayBean;
    /**
     * Spec type dictionary handed to the spec dialog. It stays null until getDictionary succeeds.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private LinearLayout mLlLogisticsType;
    private EditText mEdVirtualAccount;
    /**
     * Account text captured in createOrder. getPayOrderList sends it only after a submit has set
     * it.
     */
    private String virtualAccount;
    private TextView mTvIsSupport;
    /**
     * Value 2 hides the address row, shows the agreement layout and requires the checkbox on
     * submit. Any positive value is sent as isCrowdLotteryPayment.
     */
    private int isSupport;
    private CheckBox mCheckbox;
    private TextView mTvXieyi;
    private LinearLayout mLlLayout;
    private LinearLayout mLlLayout2;

    @Override
    protected int getLayout() {
        return R.layout.activity_place_order;
    }

    @Override
    protected String getActivityTitle() {
        return "下单";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Missing int extras default to 0 and missing strings to null, and later requests treat
        // both as absent.
        mGoodsSkuInfoList = (ArrayList<GoodsSkuInfoBean>) getIntent().getSerializableExtra("data");
        source = getIntent().getIntExtra("source", 0);
        isSpell = getIntent().getIntExtra("isSpell", 0);
        mStoreSpellId = getIntent().getStringExtra("storeSpellId");
        mLogisticsType = getIntent().getIntExtra("logisticsType", 0);
        mBargainId = getIntent().getStringExtra("bargainId");
        isSupport = getIntent().getIntExtra("isSupport", 0);
        // initFindView must run after mLogisticsType is read, because the adapter is built with
        // it. It must also run before initListener, which needs the adapter.
        initFindView();
        initListener();
        // On success getAddressList ends by calling getPayOrderList, so pricing waits for the
        // default address. getDictionary runs alongside it.
        getAddressList();
        getDictionary();
        if (mLogisticsType == 2) {
            mLlAddress.setVisibility(View.GONE);
            mLlLogisticsType.setVisibility(View.VISIBLE);
        }
        // If both flags apply, both extra layouts are shown and the address row stays hidden.
        if (isSupport == 2) {
            mLlAddress.setVisibility(View.GONE);
            mLlLayout2.setVisibility(View.VISIBLE);
        }
        // Any bad character rejects the whole insertion. Typing "a" passes, but pasting "ab-1"
        // inserts nothing, because the empty string replaces the entire inserted chunk.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //找到不符合规则的就返回空串。如果全部符合规则就返回null
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        mEdVirtualAccount.setFilters(new InputFilter[]{inputFilter});
    }

    private void initListener() {
        // Row callbacks from the adapter. supPosition indexes the store group, and position
        // indexes the cart row inside that group.
        mPlaceOrderAdapter.setOnItemSubclassClickListener(new PlaceOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemNumClick() {
                // Quantity changes recompute the total locally instead of pricing the order again
                // on the server.
                calculatedAmount();
            }

            @Override
            public void onItemRemarkClick(int supPosition, int position) {
                // Opens the remark editor prefilled with the row's current remark. An empty result
                // is ignored, so a remark can't be cleared here.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShoppingCartRemarkDialog(mActivity, mPlaceOrderAdapter.getData().get(supPosition).getMemberStoreCartList().get(position).getRemark(), new ShoppingCartRemarkDialog.onNextClickListener() {
                            @Override
                            public void onNextClickListener(String remark) {
                                //点击确定
                                if (!TextUtils.isEmpty(remark)) {
                                    mPlaceOrderAdapter.getData().get(supPosition).getMemberStoreCartList().get(position).setRemark(remark);
                                    // The adapter's items are store groups, so the whole group
                                    // containing the edited row is redrawn.
                                    mPlaceOrderAdapter.notifyItemChanged(supPosition);
                                }
                            }
                        }))
                        .show();
            }

            // Loads the product so the spec dialog can be shown. The chosen specs then replace the
            // SKU list and the order is priced again.
            @Override
            public void onItemSkuClick(int supPosition, int position) {
                //商品规格
                getGoodsInfo(mPlaceOrderAdapter.getItem(supPosition).getMemberStoreCartList().get(position).getGoodsId());
            }
        });
    }

    /**
     * Prices mGoodsSkuInfoList with the current address. The response replaces all adapter rows,
     * so quantity or remark edits held only in the old rows are lost.
     */
    private void getPayOrderList() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(virtualAccount)) {
            jsonObject.put("virtualAccount", virtualAccount);
        }
        if (!TextUtils.isEmpty(mStoreSpellId)) {
            jsonObject.put("storeSpellId", mStoreSpellId);
        }
        jsonObject.put("source", source);
        jsonObject.put("isSpell", isSpell);
        jsonObject.put("goodsSkuDtoList", mGoodsSkuInfoList);
        if (mAddressBean != null) {
            jsonObject.put("memberAddress", mAddressBean);
        }
        if (!TextUtils.isEmpty(mBargainId)) {
            jsonObject.put("bargainId", mBargainId);
        }
        // When isSupport is 0, the flag is left out of the request entirely.
        if (isSupport > 0) {
            jsonObject.put("isCrowdLotteryPayment", isSupport);
        }
        EasyHttp.post(HttpUrl.balance)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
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
                        // The unavailable notice and the account hint change only when the server
                        // returns non-empty text; otherwise the previous values stay on screen.
                        PlaceOrderBean bean = JSONObject.parseObject(data, PlaceOrderBean.class);
                        List<PlaceOrderBean.DataBean.MemberCarVoListBean> memberCarVoList = bean.getData().getMemberCarVoList();
                        mPlaceOrderAdapter.setNewInstance(memberCarVoList);
                        mTvOrderAmount.setText("￥" + MyBigDecimal.BigDecimal(bean.getData().getOrderAmount()));
                        mTvDiscountAmount.setText("优惠减：￥" + MyBigDecimal.BigDecimal(bean.getData().getDiscountAmount()));
                        if (!TextUtils.isEmpty(bean.getData().getUnAvailable())) {
                            mTvIsSupport.setText(bean.getData().getUnAvailable());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getCategoryTips())) {
                            mEdVirtualAccount.setHint(bean.getData().getCategoryTips());
                        }
                    }
                });
    }

    /**
     * On failure only a toast is shown, and the spec dialog then receives null for the type list.
     */
    private void getDictionary() {
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "goods_spec_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean bean = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        mGoodsSpecTypeList = bean.getData();
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    private void getGoodsInfo(String goodsId) {
        showLoading();
        EasyHttp.get(HttpUrl.getGoodsInfo)
                .params("goodsId", goodsId)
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
                        ProductDetailsInfoBean.DataBean dataBean = JSONObject.parseObject(data, ProductDetailsInfoBean.class).getData();
                        // The dialog gets the literal "3" with the isSpell and source flags. Its
                        // callback returns the full replacement SKU list.
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(new ShopSpecificationDialog(mActivity, dataBean, mGoodsSpecTypeList, "3", isSpell, source, new ShopSpecificationDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener(ArrayList<GoodsSkuInfoBean> list) {
                                        mGoodsSkuInfoList = list;
                                        // Prices again with the new list, which later address
                                        // lookups and the address screen also use.
                                        getPayOrderList();
                                    }
                                })).show();
                    }
                });
    }

    /**
     * Sends the ids of the goods being ordered with the address request. With no SKUs, an empty
     * goodsIdList is sent.
     */
    private void getAddressList() {
        List<String> list = new ArrayList<>();
        if (mGoodsSkuInfoList != null && mGoodsSkuInfoList.size() > 0) {
            for (int i = 0; i < mGoodsSkuInfoList.size(); i++) {
                list.add(mGoodsSkuInfoList.get(i).getGoodsId());
            }
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsIdList", list);
        EasyHttp.post(HttpUrl.getAddressList)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        ShopAddressListBean bean = JSONObject.parseObject(data, ShopAddressListBean.class);
                        List<ShopAddressListBean.DataBean> list = bean.getData();
                        // Clears the address display before choosing, so a reload without a
                        // default address leaves mAddressBean null. The submit button state is not
                        // reset here and keeps whatever the last address set.
                        mTvName.setVisibility(View.GONE);
                        mTvAddress.setText("还没有添加地址，去添加");
                        mAddressBean = null;
                        mTvIsSupport.setVisibility(View.GONE);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Takes the first address whose isDefault is 2, and the break
                                // stops the scan there.
                                if (list.get(i).getIsDefault() == 2) {
                                    mAddressBean = list.get(i);
                                    mTvName.setText(mAddressBean.getName() + "     " + mAddressBean.getMobile());
                                    mTvName.setVisibility(View.VISIBLE);
                                    mTvAddress.setText(mAddressBean.getRegionAddress() + " " + mAddressBean.getDetailsAddress());
                                    // isSupport 2 shows the notice and greys out and disables
                                    // submit. Any other value restores the enabled red button, and
                                    // onActivityResult repeats the same rule.
                                    if (list.get(i).getIsSupport() == 2) {
                                        mTvIsSupport.setVisibility(View.VISIBLE);
                                        mTvSubmit.setClickable(false);
                                        mTvSubmit.setEnabled(false);
                                        mTvSubmit.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_gray_solid_25));
                                        mTvSubmit.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
                                    } else {
                                        mTvIsSupport.setVisibility(View.GONE);
                                        mTvSubmit.setClickable(true);
                                        mTvSubmit.setEnabled(true);
                                        mTvSubmit.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_red_solid_24));
                                        mTvSubmit.setTextColor(mActivity.getResources().getColor(R.color.white));
                                    }
                                    break;
                                }
                            }
                        } else {
                            // Prompts only when an address is needed. Request code 1001 makes
                            // onActivityResult reload the list whatever result comes back.
                            if (mLogisticsType < 2) {
                                DialogUtils.getInstance().showConfirmDialog(mActivity, null, "您还没有添加地址，去新增一个吧!", "稍后再说", "去增加", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        goActivity(CompileAddressActivity.class, 1001);
                                    }
                                });
                            }
                        }
                        // Pricing runs after every successful address load, even when no address
                        // was found.
                        getPayOrderList();
                    }
                });
    }

    //计算金额
    private void calculatedAmount() {
        // Sums price times quantity over every row of every store group. For rows of "12.50" x3
        // and "10" x1, that gives 37.5 + 10 = 47.5, shown with a "￥" prefix in MyBigDecimal's
        // format. Each product is computed as a BigDecimal, but the running total is a double.
        double allPrice = 0.0;
        for (int i = 0; i < mPlaceOrderAdapter.getData().size(); i++) {
            List<PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean> list = mPlaceOrderAdapter.getData().get(i).getMemberStoreCartList();
            for (int j = 0; j < list.size(); j++) {
                int num = list.get(j).getNum();
                String price = list.get(j).getPrice();
                // A null or non-numeric price string makes the BigDecimal constructor throw.
                allPrice = allPrice + MyBigDecimal.genMultiplyNum(new BigDecimal(price), new BigDecimal(num)).doubleValue();
            }
        }
        // The discount line is not recomputed and keeps the server's last value.
        mTvOrderAmount.setText("￥" + MyBigDecimal.BigDecimal(allPrice));
    }


    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvName = findViewById(R.id.tv_name);
        mTvAddress = findViewById(R.id.tv_address);
        mLlAddress = findViewById(R.id.ll_address);
        mTvSubmit = findViewById(R.id.tv_submit);
        mLlAddress.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvOrderAmount = findViewById(R.id.tv_orderAmount);
        mTvDiscountAmount = findViewById(R.id.tv_discountAmount);

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the logistics type once, at construction.
        mPlaceOrderAdapter = new PlaceOrderAdapter(R.layout.adapter_place_order, mLogisticsType);
        mRcList.setAdapter(mPlaceOrderAdapter);

        mLlLogisticsType = findViewById(R.id.ll_logisticsType);
        mEdVirtualAccount = findViewById(R.id.ed_virtualAccount);
        mTvIsSupport = findViewById(R.id.tv_isSupport);
        mCheckbox = findViewById(R.id.checkbox);
        mTvXieyi = findViewById(R.id.tv_xieyi);
        mLlLayout = findViewById(R.id.ll_layout);
        mCheckbox.setOnClickListener(this);
        mTvXieyi.setOnClickListener(this);


        // These observers are bound to this activity's lifecycle, so the pay result is handled
        // only while it is alive. A success event calls paySuccessful with payType 2.
        LiveDataBus.get().with("pay_wx_succeed", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                paySuccessful(2);
            }
        });
        LiveDataBus.get().with("pay_wx_error", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                ToastUtils.showToast("充值失败");
                // On a WeChat failure, the order from the last pay response is closed on the
                // server with orderType "4" and payType "2". A failed close only shows a toast.
                EasyHttp.post(HttpUrl.closeOrder)
                        .params("orderNo", mWxPayBean.getData().getOrderNo())
                        .params("orderType", "4")
                        .params("payType", "2")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void success(String data) {
                                hideLoading();
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtils.showToast(msg);
                            }
                        });
            }
        });
        mLlLayout2 = findViewById(R.id.ll_layout2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1000 lets onActivityResult take the picked address. The current SKUs
            // and showUse go along to the address list.
            case R.id.ll_address:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mGoodsSkuInfoList);
                bundle.putBoolean("showUse", true);
                goActivity(DeliveryAddressActivity.class, bundle, 1000);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order: a missing address (unless mLogisticsType is 2),
                // then an empty account, then an unticked agreement. createOrder is called only
                // when all pass. Unlike the prompt in getAddressList, this prompt starts the
                // editor without a request code, so returning does not reload the addresses.
                if (mLogisticsType < 2 && mAddressBean == null) {
                    DialogUtils.getInstance().showConfirmDialog(mActivity, null, "您还没有添加地址，去新增一个吧!", "稍后再说", "去增加", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            goActivity(CompileAddressActivity.class);
                        }
                    });
                } else {
                    if (mLogisticsType == 2) {
                        if (TextUtils.isEmpty(mEdVirtualAccount.getText().toString().trim())) {
                            ToastUtils.showToast("请您先填写收货账号后付款！");
                            return;
                        }
                    }
                    // Agreeing in the dialog ticks the checkbox and clicks submit again. The
                    // checks then rerun and this time reach createOrder.
                    if (isSupport == 2 && !mCheckbox.isChecked()) {
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(false)
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(false)
                                .asCustom(new AgreementDialog(mActivity, "您是否查看并已知晓《支持者协议》，点击“同意并继续”后直接进入下一步", 9, 16, new AgreementDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener() {
                                        mCheckbox.setChecked(true);
                                        mTvSubmit.performClick();
                                    }

                                    @Override
                                    public void onItemShowClickListener2() {
                                    }

                                    @Override
                                    public void onItemShowClickListener() {
                                        //查看支持者协议
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 6);
                                        goActivity(BalanceRuleActivity.class, bundle);
                                    }
                                })).show();
                        return;
                    }
                    createOrder();
                }
                break;
            // Opens the same agreement screen as the dialog's view link.
            case R.id.tv_xieyi:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 6);
                goActivity(BalanceRuleActivity.class, bundle1);
                break;
        }
    }

    //收银台
    private void createOrder() {
        // Builds the order from the adapter rows rather than mGoodsSkuInfoList, so quantity and
        // remark edits made on this screen are sent.
        showLoading();
        ArrayList<GoodsSkuInfoBean> goodsSkuDtoList = new ArrayList<>();
        for (int j = 0; j < mPlaceOrderAdapter.getData().size(); j++) {
            List<PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean> list = mPlaceOrderAdapter.getData().get(j).getMemberStoreCartList();
            for (int i = 0; i < list.size(); i++) {
                PlaceOrderBean.DataBean.MemberCarVoListBean.MemberStoreCartListBean bean = list.get(i);
                GoodsSkuInfoBean goodsSkuInfoBean = new GoodsSkuInfoBean(bean.getStoreId(), bean.getGoodsId(), bean.getGoodsSkuId(), bean.getNum(), bean.getRemark());
                goodsSkuDtoList.add(goodsSkuInfoBean);
            }
        }
        JSONObject jsonObject = new JSONObject();
        if (mLogisticsType == 2) {
            // The account is read only on the mLogisticsType 2 path and kept in virtualAccount, so
            // later pricing calls send it too.
            virtualAccount = mEdVirtualAccount.getText().toString().trim();
            if (!TextUtils.isEmpty(virtualAccount)) {
                jsonObject.put("virtualAccount", virtualAccount);
            }
        }
        if (!TextUtils.isEmpty(mStoreSpellId)) {
            jsonObject.put("storeSpellId", mStoreSpellId);
        }
        jsonObject.put("source", source);
        jsonObject.put("isSpell", isSpell);
        jsonObject.put("goodsSkuDtoList", goodsSkuDtoList);
        // The address is sent only when mLogisticsType is not 2, even if one is selected.
        if (mAddressBean != null && mLogisticsType != 2) {
            jsonObject.put("memberAddress", mAddressBean);
        }
        if (isSupport > 0) {
            jsonObject.put("isCrowdLotteryPayment", isSupport);
        }
        EasyHttp.post(HttpUrl.createShopOrder)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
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
                        mPayOrderBean = JSONObject.parseObject(data, PayOrderBean.class);
                        // moreOrder is true when the order has more than one cart row, counted
                        // across all store groups.
                        mPayOrderBean.getData().setMoreOrder(goodsSkuDtoList.size() > 1);
                        // The checkout dialog can't be dismissed by back or by an outside touch.
                        // Its next callback pays the order created above.
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CheckStandDialog(mActivity, mPayOrderBean.getData(), new CheckStandDialog.onNextClickListener() {
                                    @Override
                                    public void onNextClickListener(int payType, double ubCount) {
                                        showLoading();
                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("orderId", mPayOrderBean.getData().getOrderId());
                                        jsonObject1.put("payType", payType);
                                        // The chosen pay type is sent both as payType and as
                                        // wechatPayType.
                                        jsonObject1.put("wechatPayType", payType);
                                        jsonObject1.put("ubCount", ubCount);
                                        if (!TextUtils.isEmpty(mStoreSpellId)) {
                                            jsonObject1.put("spellsId", mStoreSpellId);
                                        }
                                        EasyHttp.post(HttpUrl.payShopOrder)
                                                .upString(jsonObject1.toJSONString(), "application/json; charset=utf-8")
                                                .timeStamp(true)
                                                .execute(new BaseResultCallBack<String>() {
                                                    @Override
                                                    public void success(String data) {
                                                        hideLoading();
                                                        if (payType == 2) {//调用微信支付
                                                            mWxPayBean = JSONObject.parseObject(data, WxPayBean.class);
                                                            WxPayBean.DataBean.WechatParamBean wxInfo = mWxPayBean.getData().getWechatParam();
                                                            // Without WeChat params, the flow stops here with
                                                            // the loading indicator already hidden.
                                                            if (wxInfo == null) {
                                                                return;
                                                            }
                                                            // The SDK request is filled from server-provided
                                                            // fields. After sending it, this screen waits for
                                                            // the pay_wx_succeed or pay_wx_error events it
                                                            // observes.
                                                            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", false);
                                                            PayReq request = new PayReq();
                                                            request.appId = wxInfo.getAppId();
                                                            request.partnerId = wxInfo.getPartnerId();
                                                            request.prepayId = wxInfo.getPrepayId();
                                                            request.packageValue = wxInfo.getPackageValue();
                                                            request.nonceStr = wxInfo.getNonceStr();
                                                            request.timeStamp = wxInfo.getTimeStamp();
                                                            request.sign = wxInfo.getSign();
                                                            api.sendReq(request);
                                                        } else {
                                                            // For any pay type other than 2, the order counts as
                                                            // paid once this request succeeds.
                                                            paySuccessful(1);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(String msg) {
                                                        hideLoading();
                                                        ToastUtils.showToast(msg);
                                                    }
                                                });
                                    }
                                })).show();
                    }
                });
    }


    //支付成功
    private void paySuccessful(int payType) {
        // Closes the product, cart, share and order screens through AppManager before opening the
        // success screen. The order number is passed under the key "orderId", and "activity" names
        // the order list class as a string.
        AppManager.getAppManager().finishActivity(ProductDetailsActivity.class);
        AppManager.getAppManager().finishActivity(ShoppingCartActivity.class);
        AppManager.getAppManager().finishActivity(ShareShopActivity.class);
        AppManager.getAppManager().finishActivity(PlaceOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("payType", payType);
        bundle.putString("activity", "com.ixrovio.shop.ui.mall.order.MallOrderActivity");
        bundle.putString("orderId", mPayOrderBean.getData().getOrderNo());
        goActivity(PaySucceedActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the address list carries the picked address under "data". The
        // submit gating matches getAddressList, and the order is then priced again with the new
        // address.
        if (requestCode == 1000 && resultCode == 100) {
            ShopAddressListBean.DataBean bean = (ShopAddressListBean.DataBean) data.getSerializableExtra("data");
            if (bean != null) {
                if (bean.getIsSupport() == 2) {
                    mTvIsSupport.setVisibility(View.VISIBLE);
                    mTvSubmit.setClickable(false);
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_gray_solid_25));
                    mTvSubmit.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
                } else {
                    mTvIsSupport.setVisibility(View.GONE);
                    mTvSubmit.setClickable(true);
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_red_solid_24));
                    mTvSubmit.setTextColor(mActivity.getResources().getColor(R.color.white));
                }

                mAddressBean = bean;
                mTvName.setText(mAddressBean.getName() + "     " + mAddressBean.getMobile());
                mTvName.setVisibility(View.VISIBLE);
                mTvAddress.setText(mAddressBean.getRegionAddress() + " " + mAddressBean.getDetailsAddress());
                getPayOrderList();
            } else {
                // A result without an address falls back to reloading the list.
                getAddressList();
            }
        } else if (requestCode == 1001 || requestCode == 1000) {
            // Any other return from the address list or the address editor reloads the addresses,
            // which also prices the order again.
            getAddressList();
        }
    }
}
