/*
 * Shows the detail screen for one bargain product, identified by the "goodsId" intent extra.
 * initView binds the views, sizes the status-bar spacer and sets the fixed price notices, then
 * getHttp starts three independent requests: the list of bargain records for the rolling list, the
 * goods spec type dictionary, and the product details. Only the product-details callback starts
 * the store request, so mProductData is always set before the store callback reads it. The scroll
 * listener fades the title bar in, and the click handler opens the share, specification or store
 * screens once the data they need has arrived.
 */
package com.ixrovio.shop.ui.mall.bargain;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BargainShopAdapter;
import com.ixrovio.shop.adapter.StoreDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BargainByGoodsBean;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.ShopInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ShareDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.utils.AutoRollRecyclerView;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.SmoothScrollLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

//砍价商品详情
public class BargainShopActivity extends BaseActivity implements View.OnClickListener {
    private Banner mBanner;
    private TextView mTvBrandName;
    private TextView mTvBrand;
    private LinearLayout mLlBrand;
    private TextView mTvGoodsName;
    private ImageView mImgShare;
    private TextView mImgDeliveryTimeType;
    private TextView mTvReturnPolicy;
    private TextView mTvLookPrice;
    private TextView mTvPrice;
    private AutoRollRecyclerView mRcList;
    private LinearLayout mLlGroup;
    private RecyclerView mRcList3;
    private HtmlTextView mHtmlTextView;
    private NestedScrollView mNestedScrollView;
    private View mView;
    private RelativeLayout mRlTitle2;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private TextView mLlLayout;
    /**
     * Product id read from the launching intent in initView; every goods request sends it as the
     * "goodsId" parameter.
     */
    private String mGoodsId;
    private TextView mTvBuyCount;
    private TextView mTvDeliveryTimeType;
    private TextView mMinBargainAmount;
    private TextView mTvQuota;
    private TextView mTvBargainCount;
    private TextView mTvTotalBargainAmount;
    private TextView mTvPrice2;
    /**
     * Product details from the last successful getGoodsInfo response. It stays null until then,
     * and the click handler and the store callback depend on it being set.
     */
    private ProductDetailsInfoBean.DataBean mProductData;

    private RoundImgView mImgLog;
    private TextView mTvShopName;
    private TextView mTvBrandName2;
    private TextView mTvOrderNum;
    private TextView mTvEnterTheShop;
    private RelativeLayout mRlShop;
    /**
     * Spec type dictionary loaded in getHttp; the specification dialog will not open while this is
     * still null.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private TextView mTv1;
    private TextView mTv2;
    /**
     * Adapter for the attribute list in mRcList3; created once in initView and refilled when
     * product details arrive.
     */
    private StoreDetailsAdapter mStoreDetailsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_bargain_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen sends its requests directly through EasyHttp rather
        // than through a presenter.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        // Returns null, so the base class gets no title; the screen's own title bar (mRlTitle2) is
        // used instead.
        return null;
    }

    @Override
    protected void initView() {
        // Draws the content under a transparent status bar, which is why mView is later sized to
        // the status bar height to act as a spacer above the title bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // Must be read before getHttp runs, since each request it starts sends mGoodsId.
        mGoodsId = getIntent().getStringExtra("goodsId");
        // Sets the spacer's height to the status bar height; the cast assumes mView's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.height = Utils.getStatusBarHeight(mActivity);
        mView.setLayoutParams(layoutParams);
        // The bargain-record list scrolls by itself (mRcList.start() in getHttp), and
        // SmoothScrollLayoutManager drives that scrolling.
        mRcList.setLayoutManager(new SmoothScrollLayoutManager(mActivity));
        mRcList3.setLayoutManager(new LinearLayoutManager(mActivity));
        mStoreDetailsAdapter = new StoreDetailsAdapter(R.layout.adapter_store_details);
        mRcList3.setAdapter(mStoreDetailsAdapter);

        // Called only after the views and adapters exist, because the response callbacks write
        // into them.
        getHttp();
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the scroll passes the combined height of the title bar and spacer, both
                // turn fully opaque white.
                if (scrollY >= mRlTitle2.getHeight() + mView.getHeight()) {
                    int red = Color.argb(255, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(red);
                    mView.setBackgroundColor(red);
                } else {
                    // Below that point the scroll offset in pixels is used directly as the alpha
                    // of the white background. For example, scrollY 0 leaves the title bar
                    // transparent, and scrollY 100 gives alpha 100 of 255.
                    int alpha = scrollY;
                    int red = Color.argb(alpha, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(red);
                    mView.setBackgroundColor(red);
                }
            }
        });


        // Notice explaining the struck-through reference price; its colour spans are placed at
        // fixed character offsets, so changing the text means rechecking those offsets.
        String tempStr = "划线价：是指商品展示的参考价，是商品的专柜价、吊牌价、零售价厂商指导价或该商品曾经展示过的销售价等，并非原价；由于地区时间的差异性和市场行情波动，专柜价、零售价等可能会与您购物时展示的不一致，该价格仅供您参考";
        SpannableString spannableString = new SpannableString(tempStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_black));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.text_gray));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.text_red));
        // Characters 0–3, the label up to and including the full-width colon, are black.
        spannableString.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 4, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A four-character run at offsets 50–53 is coloured red.
        spannableString.setSpan(colorSpan3, 50, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 54, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv1.setText(spannableString);


        String tempStr2 = "特别提示：实际的成交价格可能因您使用优惠券发生变化，最终以订单结算页的价格为准。若商家单独对价格进行说明的，以商家的表述为准如您发现活动商品售价或促销信息存在异常，建议购买前先联系商家进行咨询";
        SpannableString spannableString2 = new SpannableString(tempStr2);
        // Reuses the same span objects for the second notice: the five-character label "特别提示：" is
        // black and the rest is gray.
        spannableString2.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(colorSpan2, 5, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv2.setText(spannableString2);

    }

    private void getHttp() {
        // Fetches the bargain records shown in the auto-rolling list. This response, the
        // dictionary response and the product-details response can arrive in any order.
        EasyHttp.get(HttpUrl.getBargainByGoods)
                .params("goodsId", mGoodsId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        // The group is made visible first and hidden again when the data list is
                        // null or empty, so an empty result leaves no blank section.
                        mLlGroup.setVisibility(View.VISIBLE);
                        BargainByGoodsBean bargainByGoodsBean = JSONObject.parseObject(data, BargainByGoodsBean.class);
                        List<BargainByGoodsBean.DataBean> dataBeans = bargainByGoodsBean.getData();
                        if (dataBeans == null || dataBeans.size() <= 0) {
                            mLlGroup.setVisibility(View.GONE);
                            return;
                        }
                        // A new adapter is attached on each success, and start() sets off the
                        // automatic rolling of mRcList.
                        BargainShopAdapter bargainShopAdapter = new BargainShopAdapter(dataBeans, mActivity);
                        mRcList.setAdapter(bargainShopAdapter);
                        mRcList.start();
                    }
                });

        // Loads the "goods_spec_type" dictionary. The result is only stored here and is used later
        // when the specification dialog opens.
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "goods_spec_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String data) {
                        ChargingScreenItemBean chargingScreenItemBean = JSONObject.parseObject(data, ChargingScreenItemBean.class);
                        mGoodsSpecTypeList = chargingScreenItemBean.getData();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                    }
                });
        // Starts the product-details request, which in turn starts the store-info request.
        getGoodsInfo();
        // The banner's width is known only after layout, so this listener waits for the first
        // layout pass and then sets the height equal to the width to make the banner square.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mBanner.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
                layoutParams.height = width;
                mBanner.setLayoutParams(layoutParams);
                // The listener removes itself after its first call so later layout passes don't
                // resize the banner again. The API level decides which removal method is called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo() {
        // The loading indicator covers only this request, and both callbacks hide it.
        showLoading();
        EasyHttp.get(HttpUrl.getGoodsInfo)
                .params("goodsId", mGoodsId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        // If the response has no data object, no field of the screen is filled in
                        // and mProductData stays null.
                        ProductDetailsInfoBean productDetailsInfoBean = JSONObject.parseObject(data, ProductDetailsInfoBean.class);
                        mProductData = productDetailsInfoBean.getData();
                        if (mProductData != null) {
                            mProductData.getLogisticsType();
                            // The store request is chained here so that its callback can safely
                            // read mProductData, for example the brand name and goods name.
                            getShopInfo(mProductData.getStoreId());
                            List<String> carouselUrlList = mProductData.getCarouselUrlList();
                            // Each carousel image is loaded with Glide. Tapping one opens the
                            // full-size viewer on the whole list, starting at that image's
                            // position, and the banner advances every 3000 ms.
                            mBanner.setAdapter(new BannerImageAdapter<String>(carouselUrlList) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                                    GlideLoader.load(path, holder.imageView);
                                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtils.getInstance().showImgBigList(mActivity, holder.imageView, carouselUrlList, position);
                                        }
                                    });
                                }
                            }).setLoopTime(3000);
                            // Delivery type 1 shows only the delivery badge; any other type hides
                            // it and shows the text label instead.
                            if (mProductData.getDeliveryTimeType() == 1) {
                                mImgDeliveryTimeType.setVisibility(View.VISIBLE);
                                mTvDeliveryTimeType.setVisibility(View.GONE);
                            } else {
                                mImgDeliveryTimeType.setVisibility(View.GONE);
                                mTvDeliveryTimeType.setVisibility(View.VISIBLE);
                                String[] deliveryTime = {"24小时发货", "48小时发货", "一周内发货", "预售"};
                                if (mProductData.getDeliveryTimeType() >= 2 && mProductData.getDeliveryTimeType() <= 5) {
                                    // deliveryTimeType 1 is shown by the icon alone; values 2, 3,
                                    // 4 and 5 map to indexes 0, 1, 2 and 3 of deliveryTime. Any
                                    // other value hides the text.
                                    mTvDeliveryTimeType.setText(deliveryTime[mProductData.getDeliveryTimeType() - 2]);
                                } else {
                                    mTvDeliveryTimeType.setVisibility(View.GONE);
                                }
                            }
                            //1=支持7天无理由
                            if (mProductData.getReturnPolicy() == 1) {
                                // Return policy 1 shows the "7 days no reason" text with an icon
                                // on its left and a coloured tint. Any other value clears the
                                // background and icon and shows the "not supported" text in gray.
                                mTvReturnPolicy.setText(" 7天无理由");
                                Drawable gou = ContextCompat.getDrawable(mActivity, R.mipmap.icon_dangtianfahuo);
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(gou, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_ff2ccb6e));
                            } else {
                                mTvReturnPolicy.setText("不支持7天无理由");
                                mTvReturnPolicy.setBackground(null);
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_gray));
                            }
                            // Quota type 1 hides the label. Type 2 shows the quota number, so a
                            // quota of 3 reads "限购3件". Any other type shows the generic "限购商品"
                            // text.
                            if (mProductData.getQuotaType() == 1) {
                                mTvQuota.setVisibility(View.GONE);
                            } else {
                                mTvQuota.setVisibility(View.VISIBLE);
                                if (mProductData.getQuotaType() == 2) {
                                    mTvQuota.setText("限购" + mProductData.getQuotaNum() + "件");
                                } else {
                                    mTvQuota.setText("限购商品");
                                }
                            }
                            // Concatenating with "" turns the count into a string, so setText gets
                            // text rather than an int that would be taken as a resource id.
                            mTvBargainCount.setText("" + mProductData.getBargainCount());
                            mTvTotalBargainAmount.setText(MyBigDecimal.BigDecimal(mProductData.getTotalBargainAmount()));
                            ProductDetailsInfoBean.DataBean.MinSkuBean minSku = mProductData.getMinSku();
                            if (minSku != null) {
                                // Product type 2 shows the SKU's promotion price as the main
                                // price, and every other type shows the regular price. Both
                                // branches set the same sold-count text.
                                if (mProductData.getType() == 2) {
                                    mTvPrice.setText(MyBigDecimal.BigDecimal(minSku.getPromotionPrice()));
                                    mTvBuyCount.setText("已售" + mProductData.getBuyCount() + "件");
                                } else {
                                    mTvBuyCount.setText("已售" + mProductData.getBuyCount() + "件");
                                    mTvPrice.setText(MyBigDecimal.BigDecimal(minSku.getPrice()));
                                }
                                mTvLookPrice.setText(MyBigDecimal.BigDecimal(minSku.getLookPrice()));
                                // setFlags replaces all of the paint's flags, so anti-aliasing is
                                // set again together with strike-through.
                                mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                mMinBargainAmount.setText(MyBigDecimal.BigDecimal(minSku.getMinBargainAmount()));
                                // The secondary label always shows the SKU's regular price as the
                                // pre-discount amount, whatever the product type.
                                mTvPrice2.setText("优惠前:￥"+MyBigDecimal.BigDecimal(minSku.getPrice()));
                            }
                            List<ProductDetailsInfoBean.DataBean.AttributeListBean> attributeList = mProductData.getAttributeList();
                            // setNewInstance replaces the attribute list in the adapter as a whole
                            // rather than appending to it.
                            mStoreDetailsAdapter.setNewInstance(attributeList);
                            // Renders the product intro HTML; the image getter fetches remote
                            // images and, with its last argument true, scales them to the text
                            // view's width.
                            mHtmlTextView.setHtml(mProductData.getIntro(), new HtmlHttpImageGetter(mHtmlTextView, null, true));
                        }
                    }
                });
    }


    /**
     * 获取门店信息
     */
    private void getShopInfo(String storeId) {
        // Loads the store for the product's storeId and fills in the shop card and the badges laid
        // over the goods name. It is called only from the product-details success path.
        EasyHttp.get(HttpUrl.getInfo)
                .params("storeId", storeId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        ShopInfoBean shopInfoBean = JSONObject.parseObject(data, ShopInfoBean.class);
                        ShopInfoBean.DataBean mStoreInfo = shopInfoBean.getData();
                        GlideLoader.load(mStoreInfo.getLogo(), mImgLog);
                        setTextValue(mTvShopName, mStoreInfo.getName());
                        mTvOrderNum.setText(mStoreInfo.getCollectionNum() + "人关注    已售" + mStoreInfo.getOrderNum() + "件");

                        // Store type 1 shows a red "平台自营" badge and type 2 a blue "品牌直营" badge.
                        // Any other type hides the badge, which also leaves the goods-name indent
                        // below without its 52 dp part.
                        if (mStoreInfo.getType() == 1) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                            mTvBrandName.setText("平台自营");
                        } else if (mStoreInfo.getType() == 2) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName.setText("品牌直营");
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                        } else {
                            mTvBrandName.setVisibility(View.GONE);
                        }
                        // The brand label is only ever made visible here, when the product has a
                        // non-empty brand name.
                        if (!TextUtils.isEmpty(mProductData.getBrandName())) {
                            mTvBrand.setVisibility(View.VISIBLE);
                            mTvBrand.setText(mProductData.getBrandName());
                        }
                        // Posting defers this until after the next layout, so mTvBrand.getWidth()
                        // returns the measured width of the brand text set just above.
                        mTvBrand.post(new Runnable() {
                            @Override
                            public void run() {
                                // Width of the store badge: 52 dp for store types 1 and 2,
                                // otherwise 0.
                                int width = 0;
                                if (mStoreInfo.getType() == 1 || mStoreInfo.getType() == 2) {
                                    width = Utils.dip2px(52);
                                }
                                SpannableString styledText = new SpannableString(mProductData.getGoodsName());
                                int textWidth = 0;
                                if (!TextUtils.isEmpty(mProductData.getBrandName())) {
                                    // The first line of the goods name is indented past the badge
                                    // and brand label that sit over it, with 10 px of extra gap
                                    // when a brand is shown. For example, a 120 px brand label
                                    // plus a 156 px badge gives 120 + 156 + 10 = 286 px. Later
                                    // lines are not indented.
                                    textWidth = mTvBrand.getWidth() + width + 10;
                                    styledText.setSpan(new LeadingMarginSpan.Standard(textWidth, 0), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                } else {
                                    // Without a brand name no extra gap is added, so the indent is
                                    // the label's width plus the badge width.
                                    textWidth = mTvBrand.getWidth() + width;
                                    styledText.setSpan(new LeadingMarginSpan.Standard(textWidth, 0), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                                // The goods name is set only here, so it appears only after the
                                // store request succeeds.
                                mTvGoodsName.setText(styledText);
                            }
                        });

                    }
                });
    }


    private void initFindView() {
        // Binds every view from activity_bargain_shop and registers this activity as the click
        // listener for the back, share, specification and store views; it must run before any
        // other code touches the fields.
        mBanner = (Banner) findViewById(R.id.banner);
        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);
        mTvBrand = (TextView) findViewById(R.id.tv_brand);
        mLlBrand = (LinearLayout) findViewById(R.id.ll_brand);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mImgShare = (ImageView) findViewById(R.id.img_share);
        mImgDeliveryTimeType = (TextView) findViewById(R.id.img_deliveryTimeType);
        mTvReturnPolicy = (TextView) findViewById(R.id.tv_returnPolicy);
        mTvLookPrice = (TextView) findViewById(R.id.tv_lookPrice);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mRcList = (AutoRollRecyclerView) findViewById(R.id.rc_list);
        mLlGroup = (LinearLayout) findViewById(R.id.ll_group);
        mRcList3 = (RecyclerView) findViewById(R.id.rc_list3);
        mHtmlTextView = (HtmlTextView) findViewById(R.id.htmlTextView);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        mView = findViewById(R.id.view);
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mLlLayout = (TextView) findViewById(R.id.ll_layout);
        mTvBuyCount = (TextView) findViewById(R.id.tv_buyCount);
        mTvDeliveryTimeType = (TextView) findViewById(R.id.tv_deliveryTimeType);
        mImgLeft2.setOnClickListener(this);
        mMinBargainAmount = (TextView) findViewById(R.id.minBargainAmount);
        mTvPrice2 = (TextView) findViewById(R.id.tv_price2);
        mTvQuota = (TextView) findViewById(R.id.tv_quota);
        mTvBargainCount = (TextView) findViewById(R.id.tv_bargainCount);
        mTvTotalBargainAmount = (TextView) findViewById(R.id.tv_totalBargainAmount);
        mLlLayout.setOnClickListener(this);
        mImgShare.setOnClickListener(this);

        mImgLog = (RoundImgView) findViewById(R.id.img_log);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvBrandName2 = (TextView) findViewById(R.id.tv_brandName2);
        mTvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        mTvEnterTheShop = (TextView) findViewById(R.id.tv_enter_the_shop);
        mRlShop = (RelativeLayout) findViewById(R.id.rl_shop);
        mTvEnterTheShop.setOnClickListener(this);
        mRlShop.setOnClickListener(this);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);

    }


    @Override
    public void onClick(View v) {
        // Every action except back returns early while mProductData is null, that is, before
        // product details have loaded.
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;
            case R.id.img_share:
                // The share dialog is built from the loaded product data. It cannot be dragged or
                // closed by touching outside, and it is destroyed when dismissed.
                if (mProductData == null) return;

                ShareDialog shareDialog = new ShareDialog(mActivity, mProductData);
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(shareDialog)
                        .show();
                break;
            case R.id.ll_layout:
                // Also waits for the spec type dictionary from getHttp. The dialog can be dragged
                // and closed by touching outside.
                if (mProductData == null || mGoodsSpecTypeList == null) return;
                ShopSpecificationDialog shopSpecificationDialog = new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList, "4", 1, 4);
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(shopSpecificationDialog)
                        .show();
                break;
            case R.id.rl_shop:
            case R.id.tv_enter_the_shop:  //进入门店
                if (mProductData == null) return;
                // AppManager is asked to finish ShopDetailsActivity before a new one is started
                // with the product's storeId.
                AppManager.getAppManager().finishActivity(ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", mProductData.getStoreId());
                goActivity(ShopDetailsActivity.class,bundle);
                break;
        }
    }
}
