/*
 * Shows a bottom popup for buying a product's crowd-funding SKU: it shows that SKU's spec values,
 * its price and image, with the pay button labelled for support. onCreate finds the store SKU
 * whose id matches the crowd-funding SKU id, builds one SkuBean per product spec for the adapter,
 * and then stores the store, SKU and goods ids that the requests need. Tapping pay sends those ids
 * to the order-check endpoint. Depending on the response, the popup opens the place-order screen,
 * shows the identity-status popup, shows the bargain popup, or shows the server message. compute
 * keeps the quantity and total price text in step with number and mPrice.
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
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.SpecificationAdapter2;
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
import com.zhouyou.http.utils.MyBigDecimal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @Description：规格
 */
public class ShopSpecificationDialog2 extends BottomPopupView implements View.OnClickListener {
    private RoundImgView mImg;
    private TextView mTvPrice;
    private TextView mTvSku;
    private RecyclerView mRcSpecif;
    private TextView mTvPay;
    private TextView mTvDelete;
    private TextView mTvCount;
    private TextView mTvAdd;
    private List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean> mStoreGoodsSkuList;
    /**
     * The product details passed in; they supply the spec list, the store SKU list, the carousel
     * images and the logistics type.
     */
    private final ProductDetailsInfoBean.DataBean mData;

    /**
     * Purchase quantity; it starts at 1, and the delete button never lowers it below 1.
     */
    private int number = 1;
    private SpecificationAdapter2 mSpecificationAdapter;
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private LinearLayout mLlNum;

    private onClickListener mOnClickListener;
    /**
     * This first holds the crowd-funding SKU id, used for the lookup in onCreate, and is later
     * replaced by the selected SKU's goods id, which the pay check and the requests use.
     */
    private String mSelectGoodsId;
    private ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean mSelectStoreGoodsSkuListBean;
    /**
     * The selected store SKU's own id, sent as the SKU id in every request.
     */
    private String mSelectId;
    /**
     * Unit price taken from the crowd-funding data, not from the SKU; compute multiplies it by
     * number.
     */
    private double mPrice;
    private String mSelectStoreId;
    private ProductDetailsInfoBean.DataBean.CrowdFundingBean mCrowdFunding;

    public ShopSpecificationDialog2(Context context, ProductDetailsInfoBean.DataBean data,
                                    List<ChargingScreenItemBean.DataBean> goodsSpecTypeList, ProductDetailsInfoBean.DataBean.CrowdFundingBean crowdFunding) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mCrowdFunding = crowdFunding;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_specification;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcSpecif.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpecificationAdapter = new SpecificationAdapter2(R.layout.adapter_specification);
        mRcSpecif.setAdapter(mSpecificationAdapter);
        List<ProductDetailsInfoBean.DataBean.GoodsSpecsListBean> goodsSpecsList = mData.getGoodsSpecsList();
        mStoreGoodsSkuList = mData.getStoreGoodsSkuList();

        // The pay button gets the support label and the quantity row is hidden for this flow.
        mTvPay.setText("抽奖支持");
        mLlNum.setVisibility(View.GONE);
        //筛选出当前的看中的商品类型信息
        mSelectGoodsId = mCrowdFunding.getSkuId();
        // The first store SKU whose id equals the crowd-funding SKU id becomes the selected SKU.
        for (int i = 0; i < mStoreGoodsSkuList.size(); i++) {
            if (mStoreGoodsSkuList.get(i).getId().equals(mSelectGoodsId)) {
                mSelectStoreGoodsSkuListBean = mStoreGoodsSkuList.get(i);
                break;
            }
        }
        //获取商品规格选择类型
        List<SkuBean> skuList = new ArrayList<>();
        // For each product spec, the spec-type entry whose itemValue equals the spec key supplies
        // the display text, which goes into both the spec's keyName and the SkuBean name. A
        // SkuBean is added even when no entry matches, so its index still lines up with
        // simpleSpecs.
        for (int i = 0; i < goodsSpecsList.size(); i++) {
            SkuBean skuBean = new SkuBean();
            for (int j = 0; j < mGoodsSpecTypeList.size(); j++) {
                if (goodsSpecsList.get(i).getKey().equals(mGoodsSpecTypeList.get(j).getItemValue())) {
                    goodsSpecsList.get(i).setKeyName(mGoodsSpecTypeList.get(j).getItemText());
                    skuBean.setName(mGoodsSpecTypeList.get(j).getItemText());
                    break;
                }
            }
            skuList.add(skuBean);
        }

        StringBuffer skuId = new StringBuffer();
        List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> simpleSpecs = mSelectStoreGoodsSkuListBean.getSimpleSpecs();
        // Specs are paired with the selected SKU's values by index, so this runs only when the
        // counts match; each SkuBean then gets a one-item list holding its value. For example,
        // values "Red" and "L" give skuId "Red  L  ". If the counts differ, the beans keep no
        // items and the label shows only its prefix.
        if (skuList.size() == simpleSpecs.size()) {
            for (int j = 0; j < skuList.size(); j++) {
                SkuBean skuBean = skuList.get(j);
                SkuBean.SkuItemBean skuItemBean = new SkuBean.SkuItemBean();
                skuItemBean.setKeyName(simpleSpecs.get(j).getValue());
                skuId.append(simpleSpecs.get(j).getValue() + "  ");
                List<SkuBean.SkuItemBean> skuItemBeanList = new ArrayList<>();
                skuItemBeanList.add(skuItemBean);
                skuBean.setSkuItem(skuItemBeanList);
            }
        }
        mSpecificationAdapter.setNewInstance(skuList);
        mTvSku.setText("已选择：" + skuId.toString());

        // The price must be set before compute, which shows the total for the current quantity.
        mPrice = mCrowdFunding.getCrowdFundingPrice();
        compute();
        String imgUrl = "";
        // The SKU's small image is used first, then the first carousel image; with neither, an
        // empty URL is loaded.
        if (TextUtils.isEmpty(mSelectStoreGoodsSkuListBean.getSmallUrl())) {
            if (mData.getCarouselUrlList() != null && mData.getCarouselUrlList().size() > 0) {
                imgUrl = mData.getCarouselUrlList().get(0);
            }
        } else {
            imgUrl = mSelectStoreGoodsSkuListBean.getSmallUrl();
        }
        GlideLoader.load(imgUrl, mImg);
        mSelectStoreId = mSelectStoreGoodsSkuListBean.getStoreId();
        mSelectId = mSelectStoreGoodsSkuListBean.getId();
        // From here on, mSelectGoodsId is the goods id rather than the SKU id used for the lookup
        // above.
        mSelectGoodsId = mSelectStoreGoodsSkuListBean.getGoodsId();

        // The anonymous listener needs an effectively final copy of imgUrl, which was reassigned
        // above.
        String finalImgUrl = imgUrl;
        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            number++;
            compute();
        } else if (id == R.id.tv_delete) {
            // number is floored at 1, but compute still runs and refreshes the text.
            if (number > 1) {
                number--;
            }
            compute();
        } else if (id == R.id.tv_pay) {
            // Ordering needs a goods id; otherwise a prompt to choose a spec is shown and no
            // request is sent.
            if (TextUtils.isEmpty(mSelectGoodsId)) {
                ToastUtils.showToast("请选择商品规格");
                return;
            }
            checkOrder();
        }
    }

    private void checkOrder() {
        JSONObject jsonObject = new JSONObject();
        List<GoodsSkuInfoBean> mGoodsSkuInfoList = new ArrayList<>();
        // The request body holds a one-item list under goodsSkuDtoList with the store, goods and
        // SKU ids and the quantity.
        mGoodsSkuInfoList.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
        jsonObject.put("goodsSkuDtoList", mGoodsSkuInfoList);
        EasyHttp.post(HttpUrl.checkOrder)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String result) {
                        try {
                            org.json.JSONObject jsonObject1 = new org.json.JSONObject(result);
                            String data = jsonObject1.getString("data");
                            String msg = jsonObject1.getString("msg");
                            // A "data" field that is empty or the literal text "null" means
                            // nothing blocks the order, so the same one-item list goes to the
                            // place-order screen with isSupport set to 2.
                            if (TextUtils.isEmpty(data) || data.equals("null")) {
                                List<GoodsSkuInfoBean> mGoodsSkuInfoList = new ArrayList<>();
                                mGoodsSkuInfoList.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
                                Intent intent = new Intent(getContext(), PlaceOrderActivity.class);
                                // The cast picks the Serializable overload of putExtra, so the
                                // list travels in the Intent.
                                intent.putExtra("data", (Serializable) mGoodsSkuInfoList);
                                intent.putExtra("logisticsType", mData.getLogisticsType());
                                intent.putExtra("isSupport", 2);
                                getContext().startActivity(intent);
                                dismiss();
                            } else {
                                // Otherwise "data" is an object whose "type" chooses the follow-up
                                // and whose "value" carries that case's payload.
                                org.json.JSONObject data1 = new org.json.JSONObject(data);
                                String type = data1.getString("type");
                                String value = data1.getString("value");
                                if (type.equals("2")) {
                                    // For type 2, the whole response is parsed again with fastjson
                                    // into CheckMallBean to get the entry list. That list is shown
                                    // in the status popup in non-downline mode, and this popup is
                                    // dismissed in both branches.
                                    CheckMallBean checkMallBean = JSONObject.parseObject(result, CheckMallBean.class);
                                    if (checkMallBean.getData() != null && checkMallBean.getData().getValue() != null && checkMallBean.getData().getValue().size() > 0) {
                                        new XPopup.Builder(getContext())
                                                .moveUpToKeyboard(true)
                                                .enableDrag(true)
                                                .isDestroyOnDismiss(true)
                                                .dismissOnBackPressed(true)
                                                .dismissOnTouchOutside(true)
                                                .asCustom(new ShopDetailsStatusDialog(getActivity(), false, checkMallBean.getData().getValue()))
                                                .show();
                                    } else {
                                        ToastUtils.showToast("数据异常");
                                    }
                                    dismiss();
                                } else if (type.equals("3")) {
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
                                    // Any other type just shows the server's msg text.
                                    ToastUtils.showToast("" + msg);
                                }
                            }
                        } catch (JSONException e) {
                            // getString throws when a key is missing, so a response without
                            // "data", "msg", "type" or "value" ends here and is rethrown as an
                            // unchecked exception.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Posts the goods, SKU and store ids to create a bargain. On success it opens the bargain
     * details with the returned id and dismisses this popup.
     */
    private void createBargain() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodId", mSelectGoodsId);
        jsonObject.put("skuId", mSelectId);
        jsonObject.put("storeId", mSelectStoreId);
        EasyHttp.post(HttpUrl.create_bargain)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        // An error message containing "500" is shown as a duplicate-bargain
                        // notice; any other message is shown as it is.
                        if (message.contains("500")) {
                            ToastUtils.showToast("已有砍价订单，请勿重复砍价");
                        } else {
                            ToastUtils.showToast(message);
                        }
                    }

                    @Override
                    public void success(String result) {
                        CreateBargainBean createBargainBean = JSONObject.parseObject(result, CreateBargainBean.class);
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
     * Posts the selected ids and the current quantity to the cart endpoint, and shows a success
     * toast and dismisses this popup when the request succeeds.
     */
    private void addShoppingCart() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("storeId", mSelectStoreId);
        jsonObject.put("goodsId", mSelectGoodsId);
        jsonObject.put("goodsSkuId", mSelectId);
        jsonObject.put("num", number);
        EasyHttp.post(HttpUrl.addCart)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String result) {
                        ToastUtils.showToast("加入成功");
                        dismiss();
                    }
                });
    }

    // 计算总价
    private void compute() {
        // Total shown is the unit price times the quantity, formatted by MyBigDecimal; for
        // example, 12.5 × 2 passes 25.0.
        mTvCount.setText("" + number);
        mTvPrice.setText("￥" + MyBigDecimal.BigDecimal(mPrice * number));
    }

    /**
     * Callback type for handing a list of selected SKU infos to a caller.
     */
    public interface onClickListener {
        void onItemClickListener(ArrayList<GoodsSkuInfoBean> mGoodsSkuInfoList);
    }
}
