/*
 * Shows one product's detail page for the goods id passed in the intent, filling the screen from
 * several independent EasyHttp requests whose callbacks write into shared fields. initView reads
 * the id, starts the goods-info request and loads the spec-type dictionary into
 * mGoodsSpecTypeList. A successful goods-info response stores mProductData and then fires the
 * store-info, store-goods and, for some products, group-order requests. The store-info callback
 * sets mShopStatus, which later gates purchases. Click handlers open the spec, cart, share and
 * group dialogs, and each returns early while mProductData or the spec list is still null, so the
 * order in which responses arrive decides what a tap can do.
 */
package com.ixrovio.shop.ui.mall;

import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.GroupBookingAdapter;
import com.ixrovio.shop.adapter.StoreDetailsAdapter;
import com.ixrovio.shop.adapter.StoreGoodsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.ShopInfoBean;
import com.ixrovio.shop.bean.SpellGoodsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.GroupBookingDialog;
import com.ixrovio.shop.ui.dialog.ShareDialog;
import com.ixrovio.shop.ui.dialog.ShopDetailsStatusDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.mall.share.ShareShopActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.utils.AutoRollRecyclerView;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ShareUtils;
import com.ixrovio.shop.utils.SmoothScrollLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * @name 商品详情
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed goods payload, null until getGoodsInfo succeeds; most click branches and the store
     * callbacks read it, and the purchase dialogs receive it directly.
     */
    private ProductDetailsInfoBean.DataBean mProductData;
    private RelativeLayout mRlTitle2;
    private NestedScrollView mNestedScrollView;
    private View mView;
    private Banner mBanner;
    private RelativeLayout mRlShop;
    int mAlpha = 0;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private TextView mTvBrandName;
    private TextView mTvGoodsName;
    private AutoRollRecyclerView mRcList;
    private RoundImgView mImgLog;
    private TextView mTvShopName;
    private TextView mTvOrderNum;
    private TextView mTvEnterTheShop;
    private RecyclerView mRcList2;
    private RecyclerView mRcList3;
    private LinearLayout mLlLayout;
    private LinearLayout mLlLayout5;
    private TextView mTvDeliveryTimeType;
    private TextView mTvReturnPolicy;
    private TextView mTvBuyCount;
    private TextView mTvLookPrice;
    private TextView mTvPrice;
    /**
     * Spec-type dictionary entries loaded in initView; the spec dialogs need them, so cart and buy
     * taps do nothing until this request has returned.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private HtmlTextView mHtmlTextView;
    private TextView mTvPieceNum;
    private ImageView mImgShare;
    private TextView mTvPrice2;
    private LinearLayout mLlPrice;
    private TextView mTvPrice3;
    private TextView mTvPriceName;
    private TextView mTvBrandName2;
    private TextView mTvMore;
    private LinearLayout mLlShop;
    private LinearLayout mLlShoppingCart;
    private LinearLayout mLlPay;
    /**
     * Goods id from the launching intent; every request on this page is keyed by it, and an empty
     * value stops initView before any request is sent.
     */
    private String mGoodsId;
    private LinearLayout mLlGroup;
    private LinearLayout mLlBrand;
    private TextView mTvBrand;
    private TextView mTvCartName;
    private StoreGoodsAdapter mStoreGoodsAdapter;
    private StoreDetailsAdapter mStoreDetailsAdapter;
    private GroupBookingAdapter mGroupBookingAdapter;
    /**
     * Formatted maximum commission, set only when the product is a rebate item, and placed in the
     * share description built in the ll_pay branch.
     */
    private String mCommissionAmount;
    private TextView mTvShareCount;
    private View mViewShareCount;
    private TextView mTvQuota;
    /**
     * Store status copied from the store-info response; a value of 2 makes the buy paths show a
     * toast instead of a dialog, and it stays 0 until that response arrives.
     */
    private int mShopStatus;
    private TextView mTv1;
    private TextView mTv2;
    private LinearLayout mLlSeckill;
    private View mViewShopName;
    private TextView mTvMinLookPrice;
    private TextView mTvMinPrice;
    private LinearLayout mLlLayout3;
    private TextView mTvPriceName2;
    /**
     * Logistics type from the goods payload; 1 gives the cart button an orange background, and 2
     * blocks adding to the cart.
     */
    private int mLogisticsType;
    private ImageView mIvArrow;
    /**
     * Intent flag that makes the page open the purchase flow by itself once the goods data has
     * been applied.
     */
    private boolean showSku;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_details;
    }


    /**
     * 设置标题
     */
    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request on this page is made directly with EasyHttp from the
        // activity.
        return null;
    }



    /**
     * Sets up the views and sends the goods-info and spec dictionary requests, both asynchronous,
     * so either callback may run first.
     */
    @Override
    protected void initView() {


        // The status bar is made transparent and the layout is not fitted to system windows, so
        // the page draws under the status bar and the spacer view below makes room for it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();


        initFindView();
        // mView acts as a spacer the height of the status bar, keeping the title bar below the
        // system icons; its parent must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mView.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = Utils.getStatusBarHeight(mActivity);// 高度设为状态栏高度
        mView.setLayoutParams(linearParams); //应用布局参数
        // The goods id comes only from the "goodsId" extra, as set by the store-goods item click
        // further down and by other callers.
        mGoodsId = getIntent().getStringExtra("goodsId");

        showSku = getIntent().getBooleanExtra("showSku", false);
        // Without an id the method stops here, so no adapters, scroll listener or requests are set
        // up and the page stays empty.
        if (TextUtils.isEmpty(mGoodsId)) {
            return;
        }
        // The group-order list uses the smooth-scroll manager so that AutoRollRecyclerView can
        // scroll through its items; store goods show three per row and attributes one per row.
        mRcList.setLayoutManager(new SmoothScrollLayoutManager(mActivity));
        mRcList2.setLayoutManager(new GridLayoutManager(mActivity, 3));

        mStoreGoodsAdapter = new StoreGoodsAdapter(R.layout.adapter_store_goods);
        mRcList2.setAdapter(mStoreGoodsAdapter);


        mRcList3.setLayoutManager(new LinearLayoutManager(mActivity));
        mStoreDetailsAdapter = new StoreDetailsAdapter(R.layout.adapter_store_details);
        mRcList3.setAdapter(mStoreDetailsAdapter);


        // Runs before the listeners below are attached; only the response arrives later, on the
        // callback.
        getGoodsInfo();


        // The banner's width is known only after layout, so a one-shot global layout listener
        // makes it square.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在这里获取到 Banner 控件的实际宽度和高度
                int bannerWidth = mBanner.getWidth();
                // Height is copied from width, for example a 1080 px wide banner becomes 1080 px
                // tall.
                int bannerHeight = bannerWidth;

                // 将 Banner 控件的宽度和高度修改为相同的值，实现正方形效果
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
                layoutParams.height = bannerHeight;
                mBanner.setLayoutParams(layoutParams);

                // 为了防止多次调用，移除全局布局监听器
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener stops the height being set again on every later layout
                    // pass; the older method name is used below API 16.
                    mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Loads the "goods_spec_type" dictionary; on success the list is kept for the spec
        // dialogs, and on failure only a toast is shown, so mGoodsSpecTypeList stays null.
        EasyHttp.get(HttpUrl.queryDictList).params("dictCode", "goods_spec_type").timeStamp(true).execute(new BaseResultCallBack<String>() {

            @Override
            public void success(String result) {
                ChargingScreenItemBean account = JSONObject.parseObject(result, ChargingScreenItemBean.class);
                mGoodsSpecTypeList = account.getData();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);


            }
        });


        // Tapping another goods item from the same store opens a fresh detail page for it and
        // finishes this one, so browsing does not pile up detail pages in the back stack.
        mStoreGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Intent intent = new Intent(mActivity, ProductDetailsActivity.class);
                intent.putExtra("goodsId", mStoreGoodsAdapter.getItem(position).getId());
                startActivity(intent);
                finish();
            }
        });


        // Fades the title bar and status spacer to white as the page scrolls: the alpha follows
        // scrollY until it reaches the combined height of the two views, and from there it stays
        // fully opaque.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with a 150 px title bar and a 60 px spacer, a scrollY of 100 gives
                // alpha 100, and any scrollY of 210 or more gives a solid white background.
                if (scrollY >= mRlTitle2.getHeight() + mView.getHeight()) {
                    int mAlpha = Color.argb(255, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(mAlpha);
                    mView.setBackgroundColor(mAlpha);
                } else {
                    int mAlpha = Color.argb(scrollY, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(mAlpha);
                    mView.setBackgroundColor(mAlpha);
                }
            }
        });


        // The span ranges below are fixed character offsets into this literal, so they must be
        // moved whenever the text changes.
        SpannableString builder = new SpannableString("划线价：是指商品展示的参考价，是商品的专柜价、吊牌价、零售价厂商指导价或该商品曾经展示过的销售价等，并非原价；由于地区时间的差异性和市场行情波动，专柜价、零售价等可能会与您购物时展示的不一致，该价格仅供您参考");
        ForegroundColorSpan black = new ForegroundColorSpan(getResources().getColor(R.color.text_black));
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.text_gray));
        ForegroundColorSpan red = new ForegroundColorSpan(getResources().getColor(R.color.text_red));
        // Sets the colour spans by range: the label prefix, the body, a short highlighted part,
        // and the rest of the text.
        builder.setSpan(black, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(gray, 4, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(red, 50, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(gray, 54, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTv1.setText(builder);



        // Second notice: its first five characters, the label, use the black span, and the rest
        // use gray.
        SpannableString builder2 = new SpannableString("特别提示：实际的成交价格可能因您使用优惠券发生变化，最终以订单结算页的价格为准。若商家单独对价格进行说明的，以商家的表述为准如您发现活动商品售价或促销信息存在异常，建议购买前先联系商家进行咨询");

        builder2.setSpan(black, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(gray, 5, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTv2.setText(builder2);


    }

    /**
     * Loads open group orders for this goods id and shows them in mRcList; it is called only from
     * the goods-info callback when isSeckill is 1, because the empty case reads mProductData.
     */
    private void getSpellGoods() {

        // A guest has no user info, so an empty memberId is sent.
        String memberId = "";
        if (Constants.mUserInfo != null)
            memberId = Constants.mUserInfo.getUserId();
        EasyHttp.get(HttpUrl.getSpellGoods)
                .params("goodsId", mGoodsId)
                .params("memberId", memberId)
                .timeStamp(true)

                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String result) {
                        SpellGoodsBean account = JSONObject.parseObject(result, SpellGoodsBean.class);
                        List<SpellGoodsBean.DataBean> data = account.getData();
                        // With at least one group order the "wants to group" hint is hidden and
                        // the list is shown instead.
                        if (data != null && data.size() > 0) {

                            mTvShareCount.setVisibility(View.GONE);
                            mViewShareCount.setVisibility(View.GONE);
                            // More than three orders use the adapter's false mode at the layout's
                            // fixed height and auto-roll; three or fewer use true mode with
                            // wrap_content height and stay still.
                            if (data.size() > 3) {
                                mGroupBookingAdapter =
                                        new GroupBookingAdapter(data, false, mActivity);
                            } else {
                                mGroupBookingAdapter = new GroupBookingAdapter(data, true, mActivity);
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRcList.getLayoutParams(); //取控件当前的布局参数
                                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度自适应
                                mRcList.setLayoutParams(linearParams); //应用布局参数
                            }

                            mRcList.setAdapter(mGroupBookingAdapter);


                            // Auto-scrolling starts only in the more-than-three case; onDestroy
                            // stops it.
                            if (data.size() > 3) {
                                //大于3个才走这里
                                mRcList.start();
                            }

                            // The item action opens the pay dialog with that order's spellId when
                            // isSelf is 1, and otherwise opens ShareShopActivity with the order's
                            // spell, self flag and goods id.
                            mGroupBookingAdapter.setOnItemSubclassClickListener(new GroupBookingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemShareClick(SpellGoodsBean.DataBean data) {

                                    if (data.getIsSelf() == 1) {
                                        showPayDialog(data.getSpellId());
                                    } else {
                                        //分享
                                        Intent intent = new Intent(mActivity, ShareShopActivity.class);
                                        intent.putExtra("spellId", data.getSpellId());
                                        intent.putExtra("isSelf", data.getIsSelf());
                                        intent.putExtra("goodsId", data.getGoodsId());
                                        startActivity(intent);
                                    }

                                }
                            });


                        } else {
                            // With no group orders the section is hidden, and the share-count hint
                            // appears only when the product type is above 1 and shareCount is
                            // positive.
                            mLlGroup.setVisibility(View.GONE);
                            if (mProductData.getType() > 1 && mProductData.getShareCount() > 0) {
                                mTvShareCount.setVisibility(View.VISIBLE);
                                mViewShareCount.setVisibility(View.VISIBLE);
                            }

                        }


                    }

                    @Override
                    public void error(String msg) {
                        // On failure the group section is hidden as well, so a failed request does
                        // not leave an empty block.
                        mLlGroup.setVisibility(View.GONE);
                        ToastUtils.showToast(msg);
                    }
                });


    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo() {
        // The loading indicator is hidden in both callbacks; everything else on the page is filled
        // from this response.
        showLoading();
        EasyHttp.get(HttpUrl.getGoodsInfo)

                .params("goodsId", mGoodsId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {


                    @Override
                    public void success(String result) {
                        hideLoading();
                        ProductDetailsInfoBean productDetailsInfoBean = JSONObject.parseObject(result, ProductDetailsInfoBean.class);
                        // mProductData is replaced by this response, and all later clicks and
                        // store callbacks read from it.
                        mProductData = productDetailsInfoBean.getData();
                        mLogisticsType = mProductData.getLogisticsType();
                        int status = mProductData.getStatus(); //1表示上架 其他则下架
                        // When the product is not active, the status dialog is shown; back and
                        // outside taps cannot dismiss it, and the return skips all further
                        // requests and view setup.
                        if (status != 1) {
                            //显示下架框
                            new XPopup.Builder(mActivity)
                                    .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new ShopDetailsStatusDialog(mActivity, true)).show();
                            return;
                        }
                        // Group orders are fetched only for isSeckill 1; isSeckill 2 gets the
                        // seckill layout further down.
                        if (mProductData.getIsSeckill() == 1)
                            getSpellGoods();

                        if (mProductData != null) {

                            // Store info and store goods are requested here because both need the
                            // store id from this response.
                            getShopInfo(mProductData.getStoreId());
                            // The hint text is set here, but its visibility is decided by
                            // getSpellGoods.
                            mTvShareCount.setText("" + mProductData.getShareCount() + "人想拼单，可直接发起拼单");
                            getShopDetailsInfo();
                            List<String> carouselUrlList = mProductData.getCarouselUrlList();
                            // Each banner image loads through Glide, and a tap opens the full-size
                            // viewer over the whole carousel at the tapped position; pages turn
                            // every 3000 ms.
                            mBanner.setAdapter(new BannerImageAdapter<String>(carouselUrlList) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                    //图片加载自己实现
                                    GlideLoader.load(data, holder.imageView);

                                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtils.getInstance().showImgBigList(mActivity, holder.imageView, carouselUrlList, position);
                                        }
                                    });

                                }
                            }).setLoopTime(3000);

                            // quotaType 1 hides the limit label; 2 shows "limited to N items" with
                            // quotaNum, and any other value shows a generic limited-goods label.
                            if (mProductData.getQuotaType() == 1) {
                                //不限购
                                mTvQuota.setVisibility(View.GONE);
                            } else {
                                mTvQuota.setVisibility(View.VISIBLE);
                                //限购数量
                                if (mProductData.getQuotaType() == 2) {
                                    mTvQuota.setText("限购" + mProductData.getQuotaNum() + "件");
                                } else {
                                    mTvQuota.setText("限购商品");
                                }

                            }

                            // Delivery types of 5 and above show a presale day count; lower values
                            // index Constants.deliveryTime directly, so that array needs an entry
                            // for each such type.
                            if (mProductData.getDeliveryTimeType() >= 5) {
                                mTvDeliveryTimeType.setText("下单后" + mProductData.getPresaleTime() + "天内发货");
                            } else {

                                mTvDeliveryTimeType.setText(Constants.deliveryTime[mProductData.getDeliveryTimeType()]);
                            }
                            // Only the unsupported return policy clears the text view's compound
                            // drawables, so its icon stays only for the 7-day case.
                            if (mProductData.getReturnPolicy() == 1) {
                                mTvReturnPolicy.setText(" 7天无理由");
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_ff2ccb6e));
                            } else {
                                mTvReturnPolicy.setText("不支持7天无理由");
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_gray));
                            }
                            // The minimum-price SKU supplies every price on the page; when it is
                            // null, the price texts keep their layout defaults.
                            ProductDetailsInfoBean.DataBean.MinSkuBean minSku = mProductData.getMinSku();


                            // Counts above 10000 are shown in units of ten thousand, for example
                            // 25300 becomes BigDecimal1(2.53) followed by "w+"; exactly 10000
                            // stays "10000".
                            String buyCount = "" + mProductData.getBuyCount() + "";
                            if (mProductData.getBuyCount() > 10000) {

                                buyCount = MyBigDecimal.BigDecimal1(mProductData.getBuyCount() / 10000.00);
                                buyCount += "w+";
                            }
                            if (minSku != null) {
                                // Type 2 shows the promotion price as the main price and the
                                // normal price on the separate mLlPrice button; other types hide
                                // that button and show the normal price.
                                if (mProductData.getType() == 2) {
                                    mTvPrice.setText(MyBigDecimal.BigDecimal(minSku.getPromotionPrice()));
                                    mTvBuyCount.setText("已售" + buyCount + "件");
                                    mTvPrice2.setText("￥" + MyBigDecimal.BigDecimal(minSku.getPrice()));
                                    mTvPrice3.setText("￥" + MyBigDecimal.BigDecimal(minSku.getPromotionPrice()));
                                } else {

                                    mLlPrice.setVisibility(View.GONE);
                                    mTvPriceName.setText("立即购买");
                                    mTvPrice3.setText("￥" + MyBigDecimal.BigDecimal(minSku.getPrice()));
                                    mTvBuyCount.setText("已售" + buyCount + "件");
                                    mTvPrice.setText(MyBigDecimal.BigDecimal(minSku.getPrice()));
                                }
                                // The reference price is drawn struck through; the flag set also
                                // keeps anti-aliasing, which setFlags would otherwise drop.
                                mTvLookPrice.setText(MyBigDecimal.BigDecimal(minSku.getLookPrice()));
                                mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            }


                            // Both branches give the cart label white text and the same icon; only
                            // the background colour depends on logistics type 1.
                            if (mLogisticsType == 1) {
                                mLlShoppingCart.setBackgroundColor(getResources().getColor(R.color.text_orange));
                                mTvCartName.setTextColor(getResources().getColor(R.color.white));
                                Drawable drawableLeft = ContextCompat.getDrawable(mActivity, R.mipmap.icon_baise_cart);
                                mTvCartName.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
                            } else {

                                mTvCartName.setTextColor(getResources().getColor(R.color.white));
                                Drawable drawableLeft = ContextCompat.getDrawable(mActivity, R.mipmap.icon_baise_cart);
                                mTvCartName.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
                                mLlShoppingCart.setBackgroundColor(getResources().getColor(R.color.text_D1D5DB));
                            }

                            // Attributes replace the adapter's list, and the intro HTML is
                            // rendered with images fetched over HTTP into the text view.
                            List<ProductDetailsInfoBean.DataBean.AttributeListBean> attributeList = mProductData.getAttributeList();
                            mStoreDetailsAdapter.setNewInstance(attributeList);
                            mTvPieceNum.setText("" + mProductData.getPieceNum() + "人在拼单  ");
                            mHtmlTextView.setHtml(mProductData.getIntro(), new HtmlHttpImageGetter(mHtmlTextView, null, true));


                            // The seckill layout hides the group, share, shop and secondary price
                            // views, and shows its own min prices when minSku is present, with
                            // the same null check used above.
                            if (mProductData.getIsSeckill() == 2) {
                                //秒杀商品 显示秒杀
                                mLlSeckill.setVisibility(View.VISIBLE);
                                // These visibility changes come after the normal setup above, so
                                // seckill products override the group and price choices already
                                // made.
                                mLlGroup.setVisibility(View.GONE);
                                mTvShareCount.setVisibility(View.GONE);
                                mViewShareCount.setVisibility(View.GONE);
                                mRlShop.setVisibility(View.GONE);
                                mViewShopName.setVisibility(View.GONE);
                                mLlPrice.setVisibility(View.GONE);
                                mTvPriceName.setText("立即下单");
                                if (minSku != null) {
                                    mTvMinLookPrice.setText(MyBigDecimal.BigDecimal(minSku.getLookPrice()));
                                    mTvMinPrice.setText(MyBigDecimal.BigDecimal(minSku.getPrice()));
                                    mTvPrice3.setText("￥" + MyBigDecimal.BigDecimal(minSku.getPrice()));
                                }

                            }

                            // Opening the SKU picker by performClick runs onClick at once; if the
                            // spec dictionary has not arrived yet, the handler returns without a
                            // dialog.
                            if (showSku) {
                                if (mProductData.getType() == 2)
                                    mLlPay.performClick();
                                else
                                    mLlPrice.performClick();
                            }

                            // Rebate products are handled last, so they override the earlier price
                            // label, cart styling and mTvPrice3 for every product type.
                            if (mProductData.getIsRebate() == 2) {
                                //分销商品
                                mTvPriceName.setText("分享好友最多赚");

                                mLlPrice.setVisibility(View.VISIBLE);

                                mTvPriceName2.setText("立即购买");
                                mLlPay.setVisibility(View.VISIBLE);
                                mLlShoppingCart.setVisibility(View.VISIBLE);

                                // The price button becomes the share action with the FFA200
                                // background and shows the SKU price in mTvPrice2.
                                mLlPrice.setBackgroundColor(getResources().getColor(R.color.text_FFA200));
                                if (minSku != null)
                                    mTvPrice2.setText("￥" + MyBigDecimal.BigDecimal(minSku.getPrice()));


                                mLlShoppingCart.setBackgroundColor(getResources().getColor(R.color.text_D1D5DB));
                                Drawable drawableLeft = ContextCompat.getDrawable(mActivity, R.mipmap.icon_gouwuche_1);
                                mTvCartName.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
                                // The background is set twice on the cart button; this later white
                                // one is what shows, with gray text and the regular cart icon.
                                mLlShoppingCart.setBackgroundColor(getResources().getColor(R.color.white));
                                mTvCartName.setText("购物车");
                                mTvCartName.setTextColor(getResources().getColor(R.color.text_gray));
                                // The formatted commission is kept for the share text in onClick
                                // and also shown in mTvPrice3.
                                mCommissionAmount = MyBigDecimal.BigDecimal(mProductData.getMaxCommitAmount());
                                mTvPrice3.setText("￥" + MyBigDecimal.BigDecimal(mProductData.getMaxCommitAmount()));
                            }


                        }

                    }

                    @Override
                    public void error(String msg) {
                        hideLoading();
                        // The off-shelf status dialog is chosen by matching this message text in
                        // the error; any other failure only shows a toast.
                        if (msg.contains("该商品不存在或已下架")) {
                            new XPopup.Builder(mActivity)
                                    .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new ShopDetailsStatusDialog(mActivity, true)).show();
                        } else
                            ToastUtils.showToast(msg);

                    }
                });


    }

    /**
     * Fetches the first six goods of the same store, with this product left out through
     * hideGoodsId, for the grid under the store card; mProductData must already be set.
     */
    private void getShopDetailsInfo() {
        String memberId = "";
        if (Constants.mUserInfo != null)
            memberId = Constants.mUserInfo.getUserId();
        EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", "1")
                .params("pageSize", "6")
                .params("memberId", memberId)
                .params("storeId", mProductData.getStoreId())
                .params("hideGoodsId", mGoodsId)

                .timeStamp(true)

                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String result) {

                        MallBean account = JSONObject.parseObject(result, MallBean.class);
                        // The adapter list is replaced with the records, so a repeat call does not
                        // add duplicates.
                        List<MallBean.DataBean.RecordsBean> records = account.getData().getRecords();
                        mStoreGoodsAdapter.setNewInstance(records);


                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });

    }

    /**
     * Fills the store card and badges and records the store status for the purchase checks.
     */
    private void getShopInfo(String storeId) {
        EasyHttp.get(HttpUrl.getInfo)
                .params("storeId", storeId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String result) {
                        ShopInfoBean shopInfoBean = JSONObject.parseObject(result, ShopInfoBean.class);
                        ShopInfoBean.DataBean data = shopInfoBean.getData();
                        GlideLoader.load(data.getLogo(), mImgLog);

                        setTextValue(mTvShopName, data.getName());
                        // Uses the same ten-thousand formatting as the buy count, for example
                        // 12000 becomes BigDecimal1(1.2) followed by "w+".
                        String orderNum = "" + data.getOrderNum() + "";
                        if (data.getOrderNum() > 10000) {
                            orderNum = MyBigDecimal.BigDecimal1(data.getOrderNum() / 10000.00);
                            orderNum += "w+";
                        }
                        mTvOrderNum.setText(data.getCollectionNum() + "人关注    已售" + orderNum + "件");

                        // Stored for onClick and showPayDialog; until this response arrives the
                        // value is 0, and no purchase block applies.
                        mShopStatus = data.getStatus();

                        // Store type 1 or 2 shows a coloured badge with its label before the goods
                        // name; mTvBrandName2 gets the same text and background but stays hidden
                        // in every branch.
                        if (data.getType() == 1) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName2.setVisibility(View.GONE);
                            mTvBrandName.setText("平台自营");
                            mTvBrandName2.setText("平台自营");
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                            mTvBrandName2.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                        } else if (data.getType() == 2) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName2.setVisibility(View.GONE);
                            mTvBrandName.setText("品牌直营");
                            mTvBrandName2.setText("品牌直营");
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                            mTvBrandName2.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                        } else {
                            mTvBrandName.setVisibility(View.GONE);
                            mTvBrandName2.setVisibility(View.GONE);

                        }

                        // The brand tag is made visible only when a brand name exists; the
                        // goods-name indent below uses its width.
                        if (!TextUtils.isEmpty(mProductData.getBrandName())) {
                            mTvBrand.setVisibility(View.VISIBLE);

                            mTvBrand.setText(mProductData.getBrandName());

                        }


                        // post delays this until after layout, so mTvBrand.getWidth() returns the
                        // measured width of the tag.
                        mTvBrand.post(new Runnable() {
                            @Override
                            public void run() {

                                // The indent is 3 dp with no badge and 52 dp with a store-type
                                // badge, plus 10 px when a brand tag is shown; for example a 120
                                // px tag, a badge and 2x density give 120 + 104 + 10 = 234 px.
                                int margin = Utils.dip2px(3);
                                if (data.getType() == 1 || data.getType() == 2) {
                                    margin = Utils.dip2px(52);
                                }
                                // 创建一个 SpannableString 对象，并传入要显示的文本
                                SpannableString spannableString = new SpannableString(mProductData.getGoodsName());
                                LeadingMarginSpan leadingMarginSpan;
                                if (!TextUtils.isEmpty(mProductData.getBrandName())) {
                                    leadingMarginSpan = new LeadingMarginSpan.Standard(mTvBrand.getWidth() + margin + 10, 0);

                                } else {
                                    leadingMarginSpan = new LeadingMarginSpan.Standard(mTvBrand.getWidth() + margin, 0);
                                }
                                // LeadingMarginSpan.Standard(first, 0) indents only the first
                                // line, so the name starts after the badges and wraps back to the
                                // left edge.
                                spannableString.setSpan(
                                        leadingMarginSpan,
                                        0,
                                        spannableString.length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                );

                                // 在 TextView 中设置 SpannableString
                                mTvGoodsName.setText(spannableString);
                                int lineCount = mTvGoodsName.getLineCount();
                                // Names longer than two lines are cut to two with the expand arrow
                                // shown; tapping the name or ll_layout5 in onClick undoes this.
                                if (lineCount > 2) {
                                    //超过两行，隐藏
                                    mIvArrow.setVisibility(View.VISIBLE);
                                    mTvGoodsName.setMaxLines(2);
                                }
                            }
                        });


                    }

                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });

    }

    /**
     * Binds the views and routes their clicks to onClick; it must run before anything in initView
     * touches these fields.
     */
    private void initFindView() {


        mBanner = findViewById(R.id.banner);
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mRcList = (AutoRollRecyclerView) findViewById(R.id.rc_list);
        mImgLog = (RoundImgView) findViewById(R.id.img_log);


        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mRcList3 = (RecyclerView) findViewById(R.id.rc_list3);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mTvDeliveryTimeType = (TextView) findViewById(R.id.tv_deliveryTimeType);
        mTvReturnPolicy = (TextView) findViewById(R.id.tv_returnPolicy);
        mTvBuyCount = (TextView) findViewById(R.id.tv_buyCount);
        mTvLookPrice = (TextView) findViewById(R.id.tv_lookPrice);
        mTvPrice = (TextView) findViewById(R.id.tv_price);


        mHtmlTextView = (HtmlTextView) findViewById(R.id.htmlTextView);
        mTvPieceNum = (TextView) findViewById(R.id.tv_pieceNum);
        mImgShare = (ImageView) findViewById(R.id.img_share);
        mTvPrice2 = (TextView) findViewById(R.id.tv_price2);
        mLlPrice = (LinearLayout) findViewById(R.id.ll_price);
        mTvPrice3 = (TextView) findViewById(R.id.tv_price3);
        mTvPriceName = (TextView) findViewById(R.id.tv_price_name);

        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvBrandName2 = (TextView) findViewById(R.id.tv_brandName2);
        mTvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mTvEnterTheShop = (TextView) findViewById(R.id.tv_enter_the_shop);
        mLlShop = (LinearLayout) findViewById(R.id.ll_shop);
        mLlShoppingCart = (LinearLayout) findViewById(R.id.ll_shopping_cart);
        mLlPay = (LinearLayout) findViewById(R.id.ll_pay);
        // All listeners point to this activity, and onClick tells them apart by view id.
        mImgLeft2.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvEnterTheShop.setOnClickListener(this);
        mLlShop.setOnClickListener(this);
        mLlShoppingCart.setOnClickListener(this);
        mLlPrice.setOnClickListener(this);
        mLlPay.setOnClickListener(this);
        mLlGroup = findViewById(R.id.ll_group);
        mTvBrand = findViewById(R.id.tv_brand);
        mLlBrand = findViewById(R.id.ll_brand);
        mTvCartName = findViewById(R.id.tv_cart_name);


        mRlShop = findViewById(R.id.rl_shop);

        mRlShop.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
        mNestedScrollView = findViewById(R.id.nestedScrollView);
        mView = findViewById(R.id.view);
        mTvShareCount = findViewById(R.id.tv_shareCount);
        mViewShareCount = findViewById(R.id.view_shareCount);
        mTvQuota = findViewById(R.id.tv_quota);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mLlSeckill = findViewById(R.id.ll_seckill);
        mViewShopName = findViewById(R.id.view_shop_name);
        mTvMinLookPrice = findViewById(R.id.tv_min_look_price);
        mTvMinPrice = findViewById(R.id.tv_min_price);
        mLlLayout3 = findViewById(R.id.ll_layout3);
        mTvPriceName2 = findViewById(R.id.tv_price_name2);
        mIvArrow = findViewById(R.id.iv_arrow);

        mTvGoodsName.setOnClickListener(this);
        mLlLayout5 = findViewById(R.id.ll_layout5);

        mLlLayout5.setOnClickListener(this);
    }

    /**
     * Stops the group list auto-roll and lets the adapter release its resources when the page
     * closes.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mRcList != null) {
            mRcList.stop();
        }
        if (mGroupBookingAdapter != null) {
            mGroupBookingAdapter.onDestroy();
        }
    }

    /**
     * Handles every tapped view by id; most branches need mProductData, and the purchase branches
     * also need the spec dictionary.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left2:
                finish();
                break;
            case R.id.tv_more:

                // Opens the full group-order list for this goods id; it needs no product data.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnTouchOutside(true)
                        .asCustom(new GroupBookingDialog(mActivity, mGoodsId)).show();

                break;
            case R.id.tv_enter_the_shop:
            case R.id.rl_shop:
            case R.id.ll_shop:
                // The store cards are ignored until the goods data gives a store id.
                if (mProductData == null) {
                    return;
                }
                // Any open store page is finished first, so going to the store here does not stack
                // a second store page.
                AppManager.getAppManager().finishActivity(ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", mProductData.getStoreId());
                goActivity(ShopDetailsActivity.class, bundle);
                break;
            case R.id.ll_pay:

                // This branch reads mProductData with no null check, shares nothing without a min
                // sku, sends an empty rebateUserId for a guest, and uses the first carousel image,
                // if any, when the sku has no small image.
                if (mProductData.getIsRebate() == 2) {
                    //分销商品：分享小程序
                    if (mProductData.getMinSku() == null) {
                        return;
                    }
                    // The share image falls back from the SKU's small image to the first carousel
                    // image only when the carousel list is not empty.
                    String imgMain = mProductData.getMinSku().getSmallUrl();
                    if (TextUtils.isEmpty(mProductData.getMinSku().getSmallUrl()) && !mProductData.getCarouselUrlList().isEmpty()) {
                        imgMain = mProductData.getCarouselUrlList().get(0);
                    }
                    // The shared page path carries goods, sku and store ids from the minimum SKU
                    // plus the sharer's user id for the rebate.
                    String path = "pages/shop/goods/detail?goodsId=" + mProductData.getMinSku().getGoodsId() + "&skuId=" + mProductData.getMinSku().getId() +
                            "&storeId=" + mProductData.getMinSku().getStoreId() +
                            "&rebateUserId=" + (Constants.mUserInfo != null ? Constants.mUserInfo.getUserId() : "");


                    // The description includes mCommissionAmount, which the rebate block of
                    // getGoodsInfo sets.
                    ShareUtils.getInstance().shareMiniProgram("gh_xxxxxxxxxxxx", path, mProductData.getGoodsName(),
                            "好友分享你了一个商品,被分享用户下单立减" + mCommissionAmount + "元",
                            imgMain
                    );
                    // Rebate products share and stop here; only other products reach the pay
                    // dialog, with an empty spellId.
                    return;

                }
                showPayDialog("");
                break;

            case R.id.ll_shopping_cart:

                if (mProductData == null || mGoodsSpecTypeList == null) {
                    return;
                }
                // Virtual goods (logistics type 2) and any limited product (quotaType above 1)
                // stop with a toast before the cart dialog opens.
                if (mLogisticsType == 2) {
                    //虚拟商品
                    ToastUtils.showToast("虚拟商品暂不支持加入购物车");
                    return;
                }

                if (mProductData.getQuotaType() > 1) {
                    //限购商品不支持加入购物车
                    ToastUtils.showToast("限购商品不支持添加购物车，您可直接购买！");
                    return;
                }
                // Type 2 products pass 2 and 2 to the spec dialog, and all others pass 1 and 4,
                // the same rule showPayDialog uses; "2" marks this dialog as the cart flow.
                int itemType = 1;
                int type2 = 4;
                if (mProductData.getType() == 2) {
                    itemType = 2;
                    type2 = 2;
                }
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList, "2", itemType, type2)).show();

                break;
            case R.id.ll_price:
                //选择规格
                if (mProductData == null || mGoodsSpecTypeList == null)
                    return;

                // A paused store (status 2) cannot buy but is pointed to the cart, which does not
                // check mShopStatus.
                if (mShopStatus == 2) {
                    ToastUtils.showToast("当前店铺暂停营业，您可先加入购物车！");
                    return;
                }
                // This spec dialog always passes "1", 1 and 4 whatever the product type, unlike
                // the ll_pay and cart paths.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                        .enableDrag(true)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList, "1", 1, 4)).show();

                break;
            case R.id.img_share:

                // Sharing needs the loaded product; the dialog can be closed only from inside
                // itself, since dragging and outside taps are turned off.
                if (mProductData == null) {
                    return;
                }
                //分享
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                        .enableDrag(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .dismissOnTouchOutside(false)
                        .asCustom(new ShareDialog(mActivity, mProductData)).show();
                break;


            case R.id.tv_goodsName:
            case R.id.ll_layout5:
                // Expanding raises the line limit to 100 and hides the arrow; nothing collapses it
                // back to two lines.
                mTvGoodsName.setMaxLines(100);
                mIvArrow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the purchase spec dialog, alone or for a group order when spellId is not empty; it is
     * called from ll_pay with "" and from group items with that order's id.
     */
    private void showPayDialog(String spellId) {

        // Both the product and the spec dictionary come from separate requests, so a tap before
        // either returns does nothing.
        if (mProductData == null || mGoodsSpecTypeList == null) {
            return;
        }

        // The same paused-store check as the ll_price branch, so the ll_pay and group-order buy
        // paths are blocked too.
        if (mShopStatus == 2) {
            ToastUtils.showToast("当前店铺暂停营业，您可先加入购物车！");
            return;
        }
        // Type 2 products use 2 and 2 and all others use 1 and 4, matching the cart branch of
        // onClick.
        int itemType2 = 1;
        int type = 4;
        if (mProductData.getType() == 2) {
            itemType2 = 2;
            type = 2;
        }
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true) //是否移动到软键盘上面，默认为true
                .enableDrag(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(true)
                .asCustom(new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList, "1", itemType2, type, spellId)).show();


    }
}
