/*
 * Bottom sheet for choosing a product's spec values and quantity, then buying, adding to the cart
 * or returning the choice to a caller. onCreate builds one selectable group per spec key and gives
 * each store SKU a joined string of its spec values. It then replays the min SKU's values through
 * setAssembly. setAssembly matches spec values against those strings, copies the matching SKU's
 * data into each value via setSkuValue, and passes each group's checked value to
 * setSpecificationValue. That last step records the price and the ids that onClick,
 * addShoppingCart and compute read.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.SpecificationAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.SkuBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情规格
 */
public class ShopSpecificationNewDialog extends BottomPopupView implements View.OnClickListener {

    private RoundImgView mImg;
    private RecyclerView mRcSpecif;
    private TextView mTvPrice;
    private TextView mTvSku;
    private TextView mTvPay;
    private SpecificationAdapter mSpecificationAdapter;
    private List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean> mStoreGoodsSkuList;
    /**
     * mSelectStoreId, mSelectId, mSelectGoodsId and mPrice are written only by
     * setSpecificationValue, so they reflect the last checked value it was given; the pay button
     * and compute read them as they stand.
     */
    private String mSelectStoreId;
    private String mSelectId;
    private String mPrice;
    private final ProductDetailsInfoBean.DataBean mData;
    private final List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private final String mType;
    private final int mIsSpell;
    private TextView mTvDelete;
    private TextView mTvCount;
    private TextView mTvAdd;
    /**
     * Purchase quantity sent with every action; it starts at 1 and the minus button never takes it
     * below 1.
     */
    private int number = 1;
    private String mSelectGoodsId;
    private final int mSource;
    /**
     * Set only by the third constructor; with the other two the order intent carries null under
     * storeSpellId.
     */
    private String mStoreSpellId;
    /**
     * Set only by the second constructor; without it the callback branch of the pay button does
     * nothing and the dialog stays open.
     */
    private onClickListener mOnClickListener;

    /**
     * The three constructors differ only in the optional extra they keep: nothing, a selection
     * callback, or a store spell id.
     */
    public ShopSpecificationNewDialog(Context context, ProductDetailsInfoBean.DataBean data,
                                      List<ChargingScreenItemBean.DataBean> goodsSpecTypeList,
                                      String type, int isSpell, int source) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
    }

    public ShopSpecificationNewDialog(Context context, ProductDetailsInfoBean.DataBean data,
                                      List<ChargingScreenItemBean.DataBean> goodsSpecTypeList,
                                      String type, int isSpell, int source,
                                      onClickListener onClickListener) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
        this.mOnClickListener = onClickListener;
    }

    public ShopSpecificationNewDialog(Context context, ProductDetailsInfoBean.DataBean data,
                                      List<ChargingScreenItemBean.DataBean> goodsSpecTypeList,
                                      String type, int isSpell, int source, String storeSpellId) {
        super(context);
        this.mData = data;
        this.mGoodsSpecTypeList = goodsSpecTypeList;
        this.mType = type;
        this.mIsSpell = isSpell;
        this.mSource = source;
        this.mStoreSpellId = storeSpellId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        mRcSpecif.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpecificationAdapter = new SpecificationAdapter(R.layout.adapter_specification);
        mRcSpecif.setAdapter(mSpecificationAdapter);

        // Builds one SkuBean per spec key, pre-checking the value at the same index in the min
        // SKU's specs, so both lists must be aligned by index and the min SKU must have at least
        // as many specs as goodsSpecsList.
        List<ProductDetailsInfoBean.DataBean.GoodsSpecsListBean> goodsSpecsList = mData.getGoodsSpecsList();
        mStoreGoodsSkuList = mData.getStoreGoodsSkuList();
        ArrayList<SkuBean> list = new ArrayList<>();
        for (int i = 0; i < goodsSpecsList.size(); i++) {
            List<String> valueList = goodsSpecsList.get(i).getValueList();
            SkuBean SkuBean = new SkuBean();
            List<SkuBean.SkuItemBean> list1 = new ArrayList<>();
            String value = mData.getMinSku().getSimpleSpecs().get(i).getValue();
            for (int j = 0; j < valueList.size(); j++) {
                SkuBean.SkuItemBean skuItemBean = new SkuBean.SkuItemBean();
                skuItemBean.setKeyName(valueList.get(j));
                if (value.equals(valueList.get(j))) {
                    skuItemBean.setCheckBox(true);
                }
                list1.add(skuItemBean);
            }
            SkuBean.setSkuItem(list1);

            // The display name comes from the first dictionary entry whose item value equals the
            // spec key; with no match the group name stays unset.
            for (int j = 0; j < mGoodsSpecTypeList.size(); j++) {
                if (goodsSpecsList.get(i).getKey().equals(mGoodsSpecTypeList.get(j).getItemValue())) {
                    goodsSpecsList.get(i).setKeyName(mGoodsSpecTypeList.get(j).getDictName());
                    SkuBean.setName(mGoodsSpecTypeList.get(j).getDictName());
                    break;
                }
            }
            list.add(SkuBean);
        }
        mSpecificationAdapter.setNewInstance(list);

        // Each store SKU gets its spec values joined in their own order; setAssembly compares spec
        // values against this string to find the SKU a value belongs to.
        for (int i = 0; i < mData.getStoreGoodsSkuList().size(); i++) {
            ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean = mData.getStoreGoodsSkuList().get(i);
            List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> simpleSpecs = storeGoodsSkuListBean.getSimpleSpecs();
            ArrayList<String> list1 = new ArrayList<>();
            for (int j = 0; j < simpleSpecs.size(); j++) {
                list1.add(simpleSpecs.get(j).getValue());
            }
            storeGoodsSkuListBean.setAssemblySku(Utils.listChangeComma(list1));
        }

        // Replays a click for every min SKU value, so enable states and per-value SKU data already
        // match the initial selection before the user touches anything.
        for (int i = 0; i < mData.getMinSku().getSimpleSpecs().size(); i++) {
            setAssembly(mData.getMinSku().getSimpleSpecs().get(i).getValue());
        }
        //选择规格监听
        mSpecificationAdapter.setOnTagClickListener(new SpecificationAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int keyPosition, String assembly) {
                // keyPosition is not used; only the clicked value string drives the refresh.
                setAssembly(assembly);
            }
        });
        // Type "2" turns the button into add-to-cart and type "3" into a confirm button; any other
        // type keeps the layout's own text. onClick uses the same codes to pick the action.
        if (mType.equals("2")) {
            mTvPay.setText("加入购物车");
            mTvPay.setBackground(getResources().getDrawable(R.drawable.shape_orger_10));
        } else if (mType.equals("3")) {
            mTvPay.setText("确定");
        }

        mTvCount.setText("" + number);

    }

    /**
     * Refreshes which spec values can be chosen after a value is picked, then shows the checked
     * values' price, summary and image.
     */
    private void setAssembly(String assembly) {
        // With a single spec group, each value is compared on its own with every store SKU's
        // joined string, so the clicked value plays no part here.
        if (mSpecificationAdapter.getData().size() == 1) {
            for (int j = 0; j < mSpecificationAdapter.getData().size(); j++) {
                List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(j).getSkuItem();
                for (int k = 0; k < skuItem.size(); k++) {
                    String keyName = skuItem.get(k).getKeyName();
                    for (int index = 0; index < mStoreGoodsSkuList.size(); index++) {
                        if (keyName.equals(mStoreGoodsSkuList.get(index).getAssemblySku())) {
                            setSkuValue(skuItem.get(k), mStoreGoodsSkuList.get(index));
                            break;
                        }
                    }
                }
            }
        } else {
            // With several groups, a value matches a store SKU whose joined string is the clicked
            // value and that value, comma-separated in either order. Example: clicking red with
            // size values S and M, a SKU string equal to red,M re-enables M and copies that SKU
            // into it, while S stays disabled if no red,S or S,red string exists.
            for (int j = 0; j < mSpecificationAdapter.getData().size(); j++) {
                List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(j).getSkuItem();
                // Items outside the clicked value's group are disabled first, so only those that
                // form a store SKU with it are enabled again below.
                boolean clickedGroup = false;
                for (int k = 0; k < skuItem.size(); k++) {
                    if (assembly.equals(skuItem.get(k).getKeyName())) {
                        clickedGroup = true;
                    }
                }
                for (int k = 0; k < skuItem.size(); k++) {
                    String keyName = skuItem.get(k).getKeyName();
                    if (!clickedGroup) {
                        skuItem.get(k).setEnable(false);
                    }
                    for (int index = 0; index < mStoreGoodsSkuList.size(); index++) {
                        if (((assembly + "," + keyName).equals(mStoreGoodsSkuList.get(index).getAssemblySku()))
                                || ((keyName + "," + assembly).equals(mStoreGoodsSkuList.get(index).getAssemblySku()))) {
                            setSkuValue(skuItem.get(k), mStoreGoodsSkuList.get(index));
                            break;
                        }
                    }
                }
            }
            mSpecificationAdapter.notifyDataSetChanged();
        }

        // For each group the first checked value is applied; because every call overwrites price
        // and ids, the last group that has a checked value decides what the pay button sends.
        for (int j = 0; j < mSpecificationAdapter.getData().size(); j++) {
            List<SkuBean.SkuItemBean> skuItem = mSpecificationAdapter.getData().get(j).getSkuItem();
            for (int k = 0; k < skuItem.size(); k++) {
                if (skuItem.get(k).isCheckBox()) {
                    setSpecificationValue(skuItem.get(k));
                    break;
                }
            }
        }

    }

    /**
     * setEnable(true) is called twice; once would have the same effect.
     */
    private void setSkuValue(SkuBean.SkuItemBean itemBean, ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean storeGoodsSkuListBean) {
        itemBean.setEnable(true);
        itemBean.setQuantity(storeGoodsSkuListBean.getQuantity());
        itemBean.setId(storeGoodsSkuListBean.getId());
        itemBean.setPrice(storeGoodsSkuListBean.getPrice());
        itemBean.setStoreId(storeGoodsSkuListBean.getStoreId());
        itemBean.setGoodsId(storeGoodsSkuListBean.getGoodsId());
        itemBean.setEnable(true);
        itemBean.setPromotionPrice(storeGoodsSkuListBean.getPromotionPrice());
        // Builds the summary shown after 已选择 from this SKU's spec values, taken in the SKU's own
        // order.
        List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> simpleSpecs = storeGoodsSkuListBean.getSimpleSpecs();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < simpleSpecs.size(); i++) {
            list.add(simpleSpecs.get(i).getValue());
        }
        itemBean.setSelectSku(Utils.listChangeComma2(list));
    }

    private void setSpecificationValue(SkuBean.SkuItemBean skuItemBean) {
        // An isSpell of 1 selects the regular price and any other value the promotion price; that
        // string is also the unit price compute multiplies.
        if (mIsSpell == 1) {
            mPrice = skuItemBean.getPrice();
        } else {
            mPrice = skuItemBean.getPromotionPrice();
        }
        mTvPrice.setText("￥" + MyBigDecimal.BigDecimal(mPrice));
        mTvSku.setText("已选择：" + skuItemBean.getSelectSku());
        GlideLoader.load(skuItemBean.getSmallUrl(), mImg);

        mSelectStoreId = skuItemBean.getStoreId();
        mSelectId = skuItemBean.getId();
        // The goods id comes from the item, copied there from the matched store SKU by setSkuValue.
        mSelectGoodsId = skuItemBean.getGoodsId();
    }

    private void initFindView() {
        mImg = (RoundImgView) findViewById(R.id.img);
        mRcSpecif = (RecyclerView) findViewById(R.id.rc_specif);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvSku = (TextView) findViewById(R.id.tv_sku);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvCount = findViewById(R.id.tv_count);
        mTvAdd = findViewById(R.id.tv_add);
        mTvDelete.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // Type "1" opens PlaceOrderActivity, type "2" posts to the cart, and every other
                // type hands the selection to the callback, all using the ids from the last
                // setSpecificationValue call.
                if (mType.equals("1")) {  //直接购买
                    ArrayList<GoodsSkuInfoBean> list = new ArrayList<>();
                    // A one-item list of store id, goods id, SKU id and quantity; the callback
                    // branch below builds the same list.
                    list.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
                    Intent intent = new Intent(getContext(), PlaceOrderActivity.class);
                    intent.putExtra("data", list);
                    intent.putExtra("source", mSource);
                    intent.putExtra("isSpell", mIsSpell);
                    intent.putExtra("storeSpellId", mStoreSpellId);
                    intent.putExtra("logisticsType", mData.getLogisticsType());
                    getContext().startActivity(intent);
                    dismiss();
                } else if (mType.equals("2")) { //加入购物车
                    addShoppingCart();
                } else {
                    if (mOnClickListener != null) {
                        ArrayList<GoodsSkuInfoBean> list = new ArrayList<>();
                        list.add(new GoodsSkuInfoBean(mSelectStoreId, mSelectGoodsId, mSelectId, number));
                        mOnClickListener.onItemClickListener(list);
                        dismiss();
                    }
                }

                break;
            case R.id.tv_add:
                number = number + 1;
                compute();
                break;
            case R.id.tv_delete:
                // The minus button stops at 1 but still calls compute, so the count and total are
                // redrawn even when the quantity did not change.
                if (number > 1) {
                    number = number - 1;
                }
                compute();
                break;
        }
    }

    //加入购物车
    private void addShoppingCart() {
        // Posts the selected SKU and quantity as a JSON body; on error the returned message is
        // toasted and the dialog stays open, and on success it toasts and closes.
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
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String o) {
                        ToastUtils.showToast("加入成功");
                        dismiss();
                    }
                });
    }

    /**
     * Receives the one-item selection list when the pay button is pressed with a type other than
     * "1" or "2".
     */
    public interface onClickListener {
        void onItemClickListener(ArrayList<GoodsSkuInfoBean> goodsSkuList);
    }


    //计算价格
    private void compute() {
        mTvCount.setText("" + number);
        // The total is the unit price times the quantity as a double; for example, mPrice "12.5"
        // and number 3 give 37.5 before MyBigDecimal.BigDecimal is applied. mPrice must already
        // hold a numeric string set by setSpecificationValue.
        mTvPrice.setText("￥" + MyBigDecimal.BigDecimal(Double.valueOf(mPrice) * number));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_specification;
    }
}
