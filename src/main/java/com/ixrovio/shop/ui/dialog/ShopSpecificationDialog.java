/*
 * Shows a bottom sheet where the user picks one value per spec group and a quantity, then sends
 * the choice to a server check before acting on it. onCreate builds one SkuBean group per spec
 * from the product data, marks the minimum SKU's values as checked, and joins each store SKU's
 * values into an assembly string. setAssembly enables only the values that form a store SKU with
 * the current pick and copies that SKU's id, price and stock onto them; setSpecificationValue then
 * takes price, limit, image and the ids to submit from the checked items. On pay, checkOrder posts
 * the selection, and if the server returns no data, mType decides between opening the order
 * screen, adding to cart, starting a bargain, or handing the list to the caller's listener.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.SpecificationAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.CheckMallBean;
import com.ixrovio.shop.bean.CreateBargainBean;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.SkuBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.ui.mall.bargain.BargainDetailsActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 选择属性
 */
public class ShopSpecificationDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Product detail that supplies the spec groups, the minimum SKU used for the default
     * selection, the store SKU list, the quota type and the carousel images.
     */
    private final ProductDetailsInfoBean.DataBean mData;
    private RoundImgView mImg;
    private RecyclerView mRcSpecif;
    private SpecificationAdapter mSpecificationAdapter;
    /**
     * Maps spec keys to display names, matched by itemValue against each group's key in onCreate.
     */
    private final List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private TextView mTvPrice;
    private TextView mTvSku;
    private TextView mTvPay;
    private TextView mTvDelete;
    private TextView mTvCount;
    private TextView mTvAdd;
    /**
     * Quantity to buy, kept between 1 and mAddCount by the buttons and the input dialog, and reset
     * to 1 whenever a new SKU summary is applied.
     */
    private int number = 1;
    /**
     * Unit price of the current SKU as a decimal string; compute shows no price while it is empty.
     */
    private String mPrice = "";
    /**
     * Upper limit for number: the SKU quota, the SKU stock, or the product quota, depending on
     * quotaType.
     */
    private int mAddCount;
    private TextView mTvLimited;
    /**
     * Mode code: "1" and "5" open the order page, "2" adds to cart, "3" labels the button "确定" and
     * calls the listener, "4" starts a bargain.
     */
    private final String mType;
    private LinearLayout mLlNum;
    private onClickListener mOnClickListener;
    private String mSelectStoreId;
    /**
     * Store, SKU and goods ids sent to the server; they are set only from a checked SKU with stock
     * above zero, and an empty mSelectGoodsId blocks the pay button.
     */
    private String mSelectId;
    private String mSelectGoodsId;
    /**
     * Store SKUs, each given an assemblySku string in onCreate that setAssembly compares against.
     */
    private List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean> mStoreGoodsSkuList;
    private int mIsSpell;
    private int mSource;
    private String mStoreSpellId;

    /**
     * Passed on to the order page; only the first constructor sets it, so the others leave it 0.
     */
    private int isSupport;

    public ShopSpecificationDialog(Context context, ProductDetailsInfoBean.DataBean data, List<ChargingScreenItemBean.DataBean> goodsSpecTypeList, String type, int isSupport) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.isSupport = isSupport;
    }

    /**
     * Group-buy variant: isSpell and source choose between original and promotion price and are
     * forwarded to the order page.
     */
    public ShopSpecificationDialog(Context context, ProductDetailsInfoBean.DataBean data, List<ChargingScreenItemBean.DataBean> goodsSpecTypeList, String type, int isSpell, int source) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
    }


    /**
     * Same as the group-buy variant, also carrying the group id that is forwarded to the order
     * page as storeSpellId.
     */
    public ShopSpecificationDialog(Context context, ProductDetailsInfoBean.DataBean data, List<ChargingScreenItemBean.DataBean> goodsSpecTypeList, String type, int isSpell, int source, String storeSpellId) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
        this.mStoreSpellId = storeSpellId;
    }

    /**
     * Variant with a listener, which receives the selection in modes other than 1, 2, 4 and 5
     * after the server check passes.
     */
    public ShopSpecificationDialog(Context context, ProductDetailsInfoBean.DataBean data, List<ChargingScreenItemBean.DataBean> goodsSpecTypeList, String type, int isSpell, int source, onClickListener listener) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
        this.mOnClickListener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();

        mRcSpecif.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpecificationAdapter = new SpecificationAdapter(R.layout.adapter_specification);
        mRcSpecif.setAdapter(mSpecificationAdapter);
        List<ProductDetailsInfoBean.DataBean.GoodsSpecsListBean> goodsSpecsList = mData.getGoodsSpecsList();
        mStoreGoodsSkuList = mData.getStoreGoodsSkuList();
        // Bargain mode hides the quantity row; createBargain sends no quantity, so number stays
        // unused there.
        if (mType.equals("4")) {
            mTvPay.setText("发起砍价");
            mLlNum.setVisibility(GONE);
        }
        ArrayList<SkuBean> skuBeans = new ArrayList<>();
        // Builds one SkuBean per spec group, each holding one item per value of that group.
        for (int i = 0; i < goodsSpecsList.size(); i++) {
            List<String> mValueList = goodsSpecsList.get(i).getValueList();
            SkuBean skuBean = new SkuBean();
            List<SkuBean.SkuItemBean> arr_b = new ArrayList<SkuBean.SkuItemBean>();
            // Assumes the minimum SKU lists its spec values in the same order and count as
            // goodsSpecsList, since group i reads the value at index i.
            String key = mData.getMinSku().getSimpleSpecs().get(i).getValue();
            for (int l = 0; l < mValueList.size(); l++) {
                SkuBean.SkuItemBean skuItemBean = new SkuBean.SkuItemBean();
                skuItemBean.setKeyName(mValueList.get(l));
                if (key.equals(mValueList.get(l))) {//设置头部默认选择
                    skuItemBean.setCheckBox(true);
                }
                arr_b.add(skuItemBean);
            }
            skuBean.setSkuItem(arr_b);
            // Looks up the group's display name by key; if no entry matches, the group's name
            // stays unset.
            for (int j = 0; j < mGoodsSpecTypeList.size(); j++) {
                if (goodsSpecsList.get(i).getKey().equals(mGoodsSpecTypeList.get(j).getItemValue())) {
                    goodsSpecsList.get(i).setKeyName(mGoodsSpecTypeList.get(j).getItemText());
                    skuBean.setName(mGoodsSpecTypeList.get(j).getItemText());
                    break;
                }
            }
            skuBeans.add(skuBean);
        }
        mSpecificationAdapter.setNewInstance(skuBeans);

        // Each store SKU's assemblySku must be built before setAssembly runs below, because
        // matching compares joined value strings against it.
        for (int i = 0; i < mData.getStoreGoodsSkuList().size(); i++) {
            ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean = mData.getStoreGoodsSkuList().get(i);
            List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> simpleSpecs = storeGoodsSkuListBean.getSimpleSpecs();
            ArrayList<String> strings = new ArrayList<>();
            for (int j = 0; j < simpleSpecs.size(); j++) {
                strings.add(simpleSpecs.get(j).getValue());
            }
            storeGoodsSkuListBean.setAssemblySku(Utils.listChangeComma(strings));
        }

        // Everything starts disabled; the setAssembly calls that follow enable only the values
        // that form a store SKU with a default value.
        for (int i = 0; i < mSpecificationAdapter.getData().size(); i++) { //设置所有的不可用
            for (int j = 0; j < mSpecificationAdapter.getData().get(i).getSkuItem().size(); j++) {
                mSpecificationAdapter.getData().get(i).getSkuItem().get(j).setEnable(false);
            }
        }

        for (int i = 0; i < mData.getMinSku().getSimpleSpecs().size(); i++) {
            setAssembly(mData.getMinSku().getSimpleSpecs().get(i).getValue());
        }

        mSpecificationAdapter.setOnTagClickListener(new SpecificationAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int p1, String strValue) {
                // Only groups other than the clicked one are reset, so the clicked group keeps its
                // enabled flags while the others are re-enabled from the new value.
                for (int i = 0; i < mSpecificationAdapter.getData().size(); i++) {
                    if (i != p1) {
                        for (int j = 0; j < mSpecificationAdapter.getData().get(i).getSkuItem().size(); j++) { //设置所有的不可用
                            mSpecificationAdapter.getData().get(i).getSkuItem().get(j).setEnable(false);
                        }
                    }
                }
                setAssembly(strValue);
            }
        });
        // Mode 2 also swaps the button background; mode 4 already got its label above.
        if (mType.equals("2")) {
            mTvPay.setText("加入购物车");
            mTvPay.setBackground(getResources().getDrawable(R.drawable.shape_orger_10));
        } else if (mType.equals("3")) {
            mTvPay.setText("确定");
        }
        // Sets the count text even when no item is checked and setSpecificationValue, which would
        // do it through compute, never ran.
        mTvCount.setText(number + "");
    }

    /**
     * Enables every value that forms a store SKU with clickBean, loads that SKU's data onto it,
     * redraws the list, then applies the summary from the checked items.
     */
    private void setAssembly(String clickBean) {
        // With one group, clickBean is not used: each value is itself a whole SKU, so a value is
        // enabled when a store SKU's assemblySku equals it, e.g. sizes S and M match SKUs "S" and
        // "M".
        if (mSpecificationAdapter.getData().size() == 1) { //只有一个属性时
            for (int i = 0; i < mSpecificationAdapter.getData().size(); i++) {
                List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(i).getSkuItem();
                for (int j = 0; j < skuItem.size(); j++) {
                    String sku = skuItem.get(j).getKeyName();
                    for (int q = 0; q < mStoreGoodsSkuList.size(); q++) {
                        if (sku.equals(mStoreGoodsSkuList.get(q).getAssemblySku())) {
                            ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean = mStoreGoodsSkuList.get(q);
                            setSkuValue(skuItem.get(j), storeGoodsSkuListBean);
                            // Stops at the first store SKU that matches, so one SKU's data is kept
                            // per value.
                            break;
                        }
                    }
                }
            }
        } else { //属性有多个时
            for (int i = 0; i < mSpecificationAdapter.getData().size(); i++) {
                List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(i).getSkuItem();
                for (int j = 0; j < skuItem.size(); j++) {
                    String sku = skuItem.get(j).getKeyName();
                    for (int q = 0; q < mStoreGoodsSkuList.size(); q++) {
                        // With two spec groups, the clicked value is joined with each candidate in
                        // either order. With three or more, the candidate is combined with the
                        // checked values of the other groups, the clicked one among them.
                        if ((clickBean + "," + sku).equals(mStoreGoodsSkuList.get(q).getAssemblySku()) || (sku + "," + clickBean).equals(mStoreGoodsSkuList.get(q).getAssemblySku())
                                || (mSpecificationAdapter.getData().size() > 2 && checkedAssembly(i, sku).equals(mStoreGoodsSkuList.get(q).getAssemblySku()))) {
                            ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean = mStoreGoodsSkuList.get(q);
                            setSkuValue(skuItem.get(j), storeGoodsSkuListBean);
                            break;
                        }
                    }
                }
            }
        }
        // Redraws after the enabled flags and SKU data have changed, so the list shows the new
        // state.
        mSpecificationAdapter.notifyDataSetChanged();
        // Applies the first checked item of every group in turn; each call overwrites price,
        // label, limit and image, so the last group's checked item decides what is shown.
        for (int i = 0; i < mSpecificationAdapter.getData().size(); i++) {
            List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(i).getSkuItem();
            for (int j = 0; j < skuItem.size(); j++) {
                if (skuItem.get(j).isCheckBox()) {
                    setSpecificationValue(skuItem.get(j));
                    break;
                }
            }
        }
    }

    /**
     * Joins, in group order, value for the given group and the checked value of every other group.
     */
    private String checkedAssembly(int group, String value) {
        // Example with groups color, size and weight checked as red, L and 1kg: group 1 with value
        // "M" yields the join of red, M and 1kg.
        ArrayList<String> strings = new ArrayList<>();
        for (int k = 0; k < mSpecificationAdapter.getData().size(); k++) {
            // For the requested group the given value is used, and the loop below skips it because
            // v is already set.
            String v = k == group ? value : null;
            for (SkuBean.SkuItemBean item : mSpecificationAdapter.getData().get(k).getSkuItem()) {
                // Takes the first checked item of the group; the v == null check keeps any later
                // checked item from replacing it.
                if (v == null && item.isCheckBox()) {
                    v = item.getKeyName();
                }
            }
            // A group with nothing checked adds an empty string, so the join keeps one slot per
            // group.
            strings.add(v == null ? "" : v);
        }
        return Utils.listChangeComma(strings);
    }

    /**
     * Copies one store SKU's stock, ids, prices, quota and image onto the item and enables it, so
     * setSpecificationValue can read everything from the item alone.
     */
    private void setSkuValue(SkuBean.SkuItemBean skuItemBean, ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean) {
        skuItemBean.setQuantity(storeGoodsSkuListBean.getQuantity());
        skuItemBean.setId(storeGoodsSkuListBean.getId());
        skuItemBean.setPrice(storeGoodsSkuListBean.getPrice());
        skuItemBean.setStoreId(storeGoodsSkuListBean.getStoreId());
        skuItemBean.setGoodsId(storeGoodsSkuListBean.getGoodsId());
        skuItemBean.setSmallUrl(storeGoodsSkuListBean.getSmallUrl());
        skuItemBean.setQuotaNum(storeGoodsSkuListBean.getQuotaNum());
        skuItemBean.setEnable(true);
        skuItemBean.setPromotionPrice(storeGoodsSkuListBean.getPromotionPrice());

        List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> simpleSpecs = storeGoodsSkuListBean.getSimpleSpecs();
        ArrayList<String> strings = new ArrayList<>();
        for (int j = 0; j < simpleSpecs.size(); j++) {
            strings.add(simpleSpecs.get(j).getValue());
        }
        // The selected-spec label uses listChangeComma2, a different join than the one used for
        // assemblySku matching.
        skuItemBean.setSelectSku(Utils.listChangeComma2(strings));
    }

    private void setSpecificationValue(SkuBean.SkuItemBean prodSku) {
        // Original price only when isSpell is 1 and source is not 1; every other case, including
        // the constructors that leave both at 0, uses the promotion price.
        if (mIsSpell == 1 && mSource != 1) {
            mPrice = prodSku.getPrice();//原价
        } else {
            mPrice = prodSku.getPromotionPrice();//促销价
        }
        mTvSku.setText("已选择：" + prodSku.getSelectSku());
        // Quota type 3 shows the per-SKU limit and caps the quantity with it; type 1 caps by SKU
        // stock; any other type caps by the product-level quota.
        if (mData.getQuotaType() == 3) {
            mTvLimited.setVisibility(View.VISIBLE);
            mTvLimited.setText("限购" + prodSku.getQuotaNum() + "件");
            mAddCount = prodSku.getQuotaNum();
        } else {
            mTvLimited.setVisibility(View.GONE);
            if (mData.getQuotaType() == 1) {
                mAddCount = prodSku.getQuantity();
            } else {
                mAddCount = mData.getQuotaNum();
            }
        }
        // A new SKU always restarts the quantity at 1 before the total price is shown.
        number = 1;
        compute();
        String imgUrl = "";
        // Falls back to the first carousel image when the SKU has none, and to an empty URL when
        // there are no carousel images.
        if (TextUtils.isEmpty(prodSku.getSmallUrl())) {
            if (mData.getCarouselUrlList() != null && mData.getCarouselUrlList().size() > 0) {
                imgUrl = mData.getCarouselUrlList().get(0);
            }
        } else {
            imgUrl = prodSku.getSmallUrl();
        }
        GlideLoader.load(imgUrl, mImg);
        // A SKU with no stock does not replace the selection, so the earlier ids, or none at all,
        // stay in place for the pay button.
        if (prodSku.getQuantity() > 0) {
            mSelectStoreId = prodSku.getStoreId();
            mSelectId = prodSku.getId();
            mSelectGoodsId = prodSku.getGoodsId();
        }
        String finalImgUrl = imgUrl;
        // The listener is replaced on every call, so the enlarged image is always the last one
        // loaded.
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().showImgBig(getContext(), mImg, finalImgUrl);
            }
        });
    }

    private void initFindView() {
        mImg = findViewById(R.id.img);
        mRcSpecif = findViewById(R.id.rc_specif);
        mTvPrice = findViewById(R.id.tv_price);
        mTvSku = findViewById(R.id.tv_sku);
        mTvPay = findViewById(R.id.tv_pay);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvCount = findViewById(R.id.tv_count);
        mTvAdd = findViewById(R.id.tv_add);
        mTvDelete.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mLlNum = findViewById(R.id.ll_num);
        mTvLimited = findViewById(R.id.tv_limited);
        mTvCount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                if (number > 1) {
                    number -= 1;
                }
                compute();
                break;
            case R.id.tv_add:
                // No increase once the limit is reached; with a limit of 0 or less the count stays
                // where it is.
                if (number >= mAddCount) return;
                number += 1;
                compute();
                break;
            case R.id.tv_pay:
                // mSelectGoodsId is empty until a checked SKU with stock has been applied, so the
                // server check is skipped until then.
                if (TextUtils.isEmpty(mSelectGoodsId)) {
                    ToastUtils.showToast("请选择商品规格");
                } else {
                    checkOrder();
                }
                break;
            case R.id.tv_count://输入商品数量
                // Opens a numeric input dialog and clamps the entered value into the allowed
                // range.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new ShopCartSetNumDialog(getContext(), new ShopCartSetNumDialog.onClickListener() {
                            @Override
                            public void onItemClickListener(String value) {
                                Integer integer = Integer.valueOf(value);
                                // The upper bound is checked first, e.g. 12 with a limit of 5
                                // becomes 5 and 0 becomes 1; a limit of 0 therefore yields 0 even
                                // for an input of 0.
                                if (integer >= mAddCount) {// 当输入数量达到或超过可购数量时
                                    number = mAddCount;
                                } else if (integer <= 0) {// 当输入数量小于 1 时
                                    number = 1;
                                } else {// 当输入数量合法时
                                    number = integer;
                                }
                                compute();
                            }
                        })).show();
                break;
        }
    }

    /**
     * 下单前校验
     */
    private void checkOrder() {

        // Sends a list holding only the current SKU and quantity under goodsSkuDtoList; the next
        // step depends on the data field of the reply.
        JSONObject jsonObject = new JSONObject();
        ArrayList<GoodsSkuInfoBean> list = new ArrayList<>();
        list.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
        jsonObject.put("goodsSkuDtoList", list);

        PostRequest request = EasyHttp.post(HttpUrl.checkOrder)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String response) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response);
                    String data = object.getString("data");
                    String msg1 = object.getString("msg");
                    // org.json returns a JSON null as the string "null", so both an empty value
                    // and a null value mean the order can go ahead.
                    if (TextUtils.isEmpty(data) || data.equals("null")) {//表示可以正常进行下单

                        // Modes 1 and 5 go to the order page; 2, 4 and any other mode are handled
                        // here, and the dialog stays open if no listener was given.
                        if (!mType.equals("1") && !mType.equals("5")) {
                            if (mType.equals("2")) {
                                addShoppingCart();
                            } else if (mType.equals("4")) {
                                createBargain();
                            } else {
                                if (mOnClickListener != null) {
                                    ArrayList<GoodsSkuInfoBean> list = new ArrayList<>();
                                    list.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
                                    mOnClickListener.onItemClickListener(list);
                                    dismiss();
                                }
                            }
                        } else {
                            ArrayList<GoodsSkuInfoBean> list = new ArrayList<>();
                            list.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
                            Intent intent = new Intent(getContext(), PlaceOrderActivity.class);
                            // The order page receives the same one-item list plus the group-buy,
                            // logistics and isSupport values from this dialog.
                            intent.putExtra("data", list);
                            intent.putExtra("source", mSource);
                            intent.putExtra("isSpell", mIsSpell);
                            intent.putExtra("storeSpellId", mStoreSpellId);
                            intent.putExtra("logisticsType", mData.getLogisticsType());
                            intent.putExtra("isSupport", isSupport);
                            getContext().startActivity(intent);
                            dismiss();
                        }
                    } else {//表示下单失败信息
                        // A non-empty data field is itself a JSON object whose type field picks
                        // how the refusal is shown.
                        org.json.JSONObject data2 = new org.json.JSONObject(data);
                        String type = data2.getString("type");
                        if (type.equals("2")) {
                            // Type 2 parses the whole response again into CheckMallBean to list
                            // the affected goods; the dialog is dismissed whether or not that list
                            // is present.
                            CheckMallBean checkMallBean = JSONObject.parseObject(response, CheckMallBean.class);
                            if (checkMallBean.getData() != null && checkMallBean.getData().getValue() != null && checkMallBean.getData().getValue().size() > 0) {
                                new XPopup.Builder(getContext())
                                        .moveUpToKeyboard(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true)
                                        .dismissOnBackPressed(true)
                                        .dismissOnTouchOutside(true)
                                        .asCustom(new ShopDetailsStatusDialog(getActivity(), false, checkMallBean.getData().getValue())).show();
                            } else {
                                ToastUtils.showToast("数据异常");
                            }
                            dismiss();
                        } else if (type.equals("3")) {//砍价跳转
                            // Type 3 carries the id of an existing bargain; confirming the prompt
                            // opens its details page.
                            String value = data2.getString("value");
                            new XPopup.Builder(getContext())
                                    .moveUpToKeyboard(true)
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new BargainDetailsDialog(getContext(), new BargainDetailsDialog.onClickListener() {
                                        @Override
                                        public void onItemClickListener() {
                                            Intent intent = new Intent(getContext(), BargainDetailsActivity.class);
                                            intent.putExtra("bargainId", value);
                                            getContext().startActivity(intent);
                                            dismiss();
                                        }
                                    }))
                                    .show();
                        } else {
                            // Other refusal types show the server message; the dialog stays open.
                            ToastUtils.showToast(msg1 + "");
                        }
                    }
                } catch (JSONException e) {
                    // A missing data, msg, type or value key raises JSONException, which is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Creates a bargain for the current SKU and opens its details page; no quantity is sent.
     */
    private void createBargain() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodId", mSelectGoodsId);
        jsonObject.put("skuId", mSelectId);
        jsonObject.put("storeId", mSelectStoreId);
        PostRequest request = EasyHttp.post(HttpUrl.create_bargain)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true);
        request.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                // Any error text containing "500" is shown as an existing bargain for this item.
                if (errorMsg.contains("500")) {
                    ToastUtils.showToast("已有砍价订单，请勿重复砍价");
                } else {
                    ToastUtils.showToast(errorMsg);
                }
            }

            @Override
            public void success(String response) {
                CreateBargainBean createBargainBean = JSONObject.parseObject(response, CreateBargainBean.class);
                // A reply without data leaves the dialog open and shows nothing.
                if (createBargainBean.getData() != null) {
                    Intent intent = new Intent(getContext(), BargainDetailsActivity.class);
                    intent.putExtra("bargainId", createBargainBean.getData().getId());
                    getContext().startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    /**
     * Adds the current SKU and quantity to the cart and closes the dialog on success.
     */
    private void addShoppingCart() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", mSelectStoreId);
        jsonObject.put("goodsId", mSelectGoodsId);
        jsonObject.put("goodsSkuId", mSelectId);
        jsonObject.put("num", number);
        PostRequest request1 = EasyHttp.post(HttpUrl.addCart)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true);
        request1.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void success(String response) {
                ToastUtils.showToast("加入成功");
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_specification;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80 percent of the app height, e.g. 1600 pixels out of 2000.
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.8f);
    }

    /**
     * Shows the count and the total price, unit price times count, e.g. the product of 19.90 and 3
     * for a price of "19.90" and a count of 3.
     */
    private void compute() {
        mTvCount.setText(number + "");
        // Skipped while no SKU price has been applied, so the price text keeps its previous value.
        if (!TextUtils.isEmpty(mPrice)) {
            mTvPrice.setText("￥" + MyBigDecimal.genMultiplyNum(new BigDecimal(mPrice), new BigDecimal(number)).toString());
        }
    }

    /**
     * Callback for modes not routed elsewhere, given the one-item selection after the server check
     * passes.
     */
    public interface onClickListener {
        void onItemClickListener(ArrayList<GoodsSkuInfoBean> data);
    }
}
