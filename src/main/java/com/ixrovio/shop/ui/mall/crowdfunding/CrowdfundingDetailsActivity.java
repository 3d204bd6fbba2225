/*
 * Shows the detail page of a crowdfunding product. initView sets up a see-through status bar, a
 * title bar that fades in as the page scrolls and a square banner, then fetches the product
 * details and a spec-type dictionary. When getGoodsInfo succeeds it fills the banner, the
 * three-stage timeline, the progress, the prize SKU and the service text, and then calls
 * getShopInfo, which adds a store-type badge and indents the goods name to make room for it.
 * onClick reads the loaded data from fields to open the share, purchase and lottery dialogs, and
 * does nothing until product data exists. The reminder button first asks for calendar permission,
 * and onRequestPermissionsResult sets the reminder once it is granted.
 */
package com.ixrovio.shop.ui.mall.crowdfunding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.StoreDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.ShopInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ShareDialog;
import com.ixrovio.shop.ui.dialog.ShopDetailsStatusDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog2;
import com.ixrovio.shop.utils.CalendarReminderSetter;
import com.ixrovio.shop.utils.DialogUtils;
import com.ixrovio.shop.utils.GlideLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 众筹商品详情
 */
public class CrowdfundingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Banner mBanner;
    private ProgressBar mProgress;
    private RecyclerView mRcList3;
    private HtmlTextView mHtmlTextView;
    private View mView;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private LinearLayout mLlLayout;
    private StoreDetailsAdapter mStoreDetailsAdapter;
    private NestedScrollView mNestedScrollView;
    private String mGoodsId;
    /**
     * Set only by a successful getGoodsInfo response; until then it is null, and the share,
     * purchase and lottery handlers in onClick return early.
     */
    private ProductDetailsInfoBean.DataBean mProductData;
    /**
     * Crowdfunding block of mProductData, assigned in the same success callback and read by the
     * lottery dialog and the calendar reminder.
     */
    private ProductDetailsInfoBean.DataBean.CrowdFundingBean mCrowdFunding;
    /**
     * Spec-type dictionary loaded in initView and passed to both specification dialogs; it stays
     * null if that request has not returned or has failed.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    private TextView mTvGroundingTime;
    private ImageView mImg1;
    private TextView mTvCrowdFundingStartTime;
    private ImageView mImg2;
    private TextView mTvCrowdFundingEndTime;
    private ImageView mImg3;
    private TextView mTvGoodsName;
    private TextView mTvCrowdDescription;
    private TextView mTvPrice;
    private TextView mTvPercentageClaimed;
    private TextView mTvCrowdFundingSupportNum;
    private TextView mTvCrowdFundingAmount;
    private TextView mTvSku;
    private TextView mTvCrowdFundingEndTime2;
    private TextView mTvServer;
    private TextView mTvAllPrice;
    private TextView mTvPrizeDraw;
    private TextView mTvWarn;
    private TextView mTvBrandName;
    private ImageView mImgShare;

    /**
     * The page uses no presenter, so the base class gets null here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crow_funding_details;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        mGoodsId = getIntent().getStringExtra("goodsId");
        // The spacer view takes the status bar height so the title row sits below the status bar,
        // which ImmersionBar has made transparent and not fitted to.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mView.getLayoutParams());
        int statusBarHeight = Utils.getStatusBarHeight(mActivity);
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        // Must run after initFindView, because the scroll listener uses mNestedScrollView,
        // mRlTitle2 and mView.
        doAlpha();
        mRcList3.setLayoutManager(new LinearLayoutManager(mActivity));
        mStoreDetailsAdapter = new StoreDetailsAdapter(R.layout.adapter_store_details);
        mRcList3.setAdapter(mStoreDetailsAdapter);
        getGoodsInfo();
        // The banner has no width until first layout, so its height is set to its width here to
        // make it square; the listener then removes itself so the resize runs only once.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mBanner.getWidth();
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mBanner.getLayoutParams());
                layoutParams.height = height;
                mBanner.setLayoutParams(layoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mBanner.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    mBanner.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }
        });

        // Loads the goods_spec_type dictionary alongside the product request; both run on their
        // own and finish in any order.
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
                    public void error(String object) {
                        ToastUtils.showToast(object);
                    }
                });
    }

    /**
     * Loads the product by mGoodsId and builds the whole page from the response; the loading
     * indicator is hidden on both success and error.
     */
    private void getGoodsInfo() {
        showLoading();
        EasyHttp.get(HttpUrl.getGoodsInfo)
                .params("goodsId", mGoodsId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String object) {
                        hideLoading();
                        // Only an error message containing this unavailable-product text opens the
                        // status dialog. The back key and outside taps cannot close it; any other
                        // error only shows a toast.
                        if (object.contains("该商品不存在或已下架")) {
                            new XPopup.Builder(mActivity)
                                    .moveUpToKeyboard(true)
                                    .enableDrag(true)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new ShopDetailsStatusDialog(mActivity, true)).show();
                        } else {
                            ToastUtils.showToast(object);
                        }
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        ProductDetailsInfoBean infoBean = JSONObject.parseObject(data, ProductDetailsInfoBean.class);
                        mProductData = infoBean.getData();
                        if (mProductData != null) {
                            List<String> carouselUrlList = mProductData.getCarouselUrlList();
                            // Each carousel image is loaded through GlideLoader, and tapping one
                            // opens the full-size viewer at that image's position in the same URL
                            // list; slides advance every 3000 ms.
                            mBanner.setAdapter(new BannerImageAdapter<String>(carouselUrlList) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                    GlideLoader.load(data, holder.imageView);
                                    //图片点击事件
                                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtils.getInstance().showImgBigList(
                                                    mActivity, holder.imageView, carouselUrlList, position);
                                        }
                                    });
                                }
                            }).setLoopTime(3000);
                            // The store request starts only here, so getShopInfo can count on
                            // mProductData being set when its callback builds the goods name.
                            getShopInfo(mProductData.getStoreId());
                            mCrowdFunding = mProductData.getCrowdFunding();
                            // All timeline, progress, price, SKU, service, attribute and intro
                            // content sits inside this check, so a product with no crowdfunding
                            // block shows only the banner and the store badge.
                            if (mCrowdFunding != null) {
                                mTvGroundingTime.setText(getTimeFormatConversion(mProductData.getGroundingTime()));
                                mTvCrowdFundingStartTime.setText(getTimeFormatConversion(mCrowdFunding.getCrowdFundingStartTime()));
                                mTvCrowdFundingEndTime.setText(getTimeFormatConversion(mCrowdFunding.getCrowdFundingEndTime()));
                                try {
                                    // All three times must match yyyy-MM-dd HH:mm:ss. If any one
                                    // fails to parse, the catch skips every stage update below,
                                    // and the end-time label and buttons keep their layout
                                    // defaults.
                                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    f.setTimeZone(TimeZone.getDefault());
                                    Date d1 = f.parse(mProductData.getGroundingTime());
                                    Date d2 = f.parse(mCrowdFunding.getCrowdFundingStartTime());
                                    Date d3 = f.parse(mCrowdFunding.getCrowdFundingEndTime());
                                    Date nowDate = new Date();
                                    // The remaining-time text from DateUtils.computeData is set
                                    // first; only the ended branch below replaces it.
                                    mTvCrowdFundingEndTime2.setText(
                                            DateUtils.computeData(mCrowdFunding.getCrowdFundingStartTime(), mCrowdFunding.getCrowdFundingEndTime()));
                                    // Grounding time d1, start d2 and end d3 mark the stages.
                                    // Before d1 the page reads "upcoming" and shows the reminder
                                    // button; between d1 and d2 it reads "upcoming" without it;
                                    // between d2 and d3 the buttons keep their defaults; after d3
                                    // the page is marked ended. A moment exactly equal to a
                                    // boundary matches no branch.
                                    if (nowDate.before(d1)) {
                                        // The _1 icon marks the current stage on one of three step
                                        // images: the first before funding starts, the second
                                        // while it runs and the third after it ends. The other two
                                        // get the _2 icon.
                                        mImg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_1));
                                        mImg2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mImg3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mTvPrizeDraw.setVisibility(View.GONE);
                                        mTvAllPrice.setText("即将开始");
                                        mTvAllPrice.setClickable(false);
                                        mTvWarn.setVisibility(View.VISIBLE);
                                    } else if (nowDate.after(d1) && nowDate.before(d2)) {
                                        mImg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_1));
                                        mImg2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mImg3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mTvPrizeDraw.setVisibility(View.GONE);
                                        mTvAllPrice.setText("即将开始");
                                        mTvAllPrice.setClickable(false);
                                    } else if (nowDate.after(d2) && nowDate.before(d3)) {
                                        mImg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mImg2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_1));
                                        mImg3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                    } else if (nowDate.after(d3)) {
                                        mImg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mImg2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_2));
                                        mImg3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zhongchou_shijian_1));
                                        mTvPrizeDraw.setVisibility(View.GONE);
                                        // When funding has ended, the buy button is disabled,
                                        // turned grey and relabelled, and the lottery entry is
                                        // hidden.
                                        mTvAllPrice.setText("众筹已结束");
                                        mTvAllPrice.setClickable(false);
                                        mTvAllPrice.setBackgroundColor(getResources().getColor(R.color.text_B9B9B9));
                                        mTvCrowdFundingEndTime2.setText("已结束");
                                    }
                                } catch (Exception e) {
                                }

                                // Numbers the description lines from 1 and joins them with
                                // newlines, with none after the last line; for example ["a", "b"]
                                // becomes "1. a\n2. b".
                                StringBuffer sb1 = new StringBuffer();
                                for (int i = 0; i < mCrowdFunding.getCrowdDescription().size(); i++) {
                                    sb1.append((i + 1) + ". " + mCrowdFunding.getCrowdDescription().get(i));
                                    if (i < mCrowdFunding.getCrowdDescription().size() - 1) {
                                        sb1.append("\n");
                                    }
                                }
                                mTvCrowdDescription.setText(sb1.toString());
                                mTvCrowdFundingSupportNum.setText(mCrowdFunding.getCrowdFundingSupportNum() + "人");
                                // The bar takes the rounded whole percentage while the label shows
                                // the raw value; for example 45.6 sets the bar to 46 and the text
                                // to " 45.6%".
                                mProgress.setProgress((int) Math.round(mCrowdFunding.getPercentageClaimed()));
                                mTvPercentageClaimed.setText(" " + mCrowdFunding.getPercentageClaimed() + "%");
                                // This second setText replaces the one above, so the label finally
                                // reads as the count followed by the supporter suffix.
                                mTvCrowdFundingSupportNum.setText(" " + mCrowdFunding.getCrowdFundingSupportNum() + "人支持");
                                mTvPrice.setText(MyBigDecimal.BigDecimal(mProductData.getMinSku().getPrice()));
                                // Only amounts strictly above 10000 are shown in units of ten
                                // thousand, as the amount divided by 10000; exactly 10000 falls to
                                // the else branch and is shown in plain yuan.
                                if (mCrowdFunding.getCrowdFundingAmount() > 10000) {
                                    mTvCrowdFundingAmount.setText(MyBigDecimal.BigDecimal(mCrowdFunding.getCrowdFundingAmount() / 10000) + "万元");
                                } else {
                                    mTvCrowdFundingAmount.setText(MyBigDecimal.BigDecimal(mCrowdFunding.getCrowdFundingAmount()) + "元");
                                }
                                // Finds the first SKU whose id equals the crowdfunding skuId and
                                // shows its spec values joined by "/", for example "Red/XL". If no
                                // SKU matches, mTvSku and mSelectSimpleSpecs stay as they were.
                                for (int i = 0; i < mProductData.getStoreGoodsSkuList().size(); i++) {
                                    if (mCrowdFunding.getSkuId().equals(mProductData.getStoreGoodsSkuList().get(i).getId())) {
                                        mSelectSimpleSpecs = mProductData.getStoreGoodsSkuList().get(i).getSimpleSpecs();
                                        StringBuffer sb2 = new StringBuffer();
                                        for (int j = 0; j < mSelectSimpleSpecs.size(); j++) {
                                            sb2.append(mSelectSimpleSpecs.get(j).getValue());
                                            if (j < mSelectSimpleSpecs.size() - 1) {
                                                sb2.append("/");
                                            }
                                        }
                                        mTvSku.setText("中奖用户奖获得“" + sb2.toString() + "”商品一件");
                                        break;
                                    }
                                }
                                StringBuffer serverSb = new StringBuffer();
                                // Return policy 1 adds the seven-day return text; any other value
                                // adds the "not supported" text and strips mTvServer's compound
                                // drawables.
                                if (mProductData.getReturnPolicy() == 1) {
                                    serverSb.append(" 7天无理由");
                                } else {
                                    serverSb.append("不支持7天无理由");
                                    mTvServer.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                                // Delivery type 1 adds same-day shipping. Types 2 to 5 add the
                                // "after crowdfunding ends" prefix and then a name from the table
                                // below; for example type 4 picks names[2].
                                if (mProductData.getDeliveryTimeType() == 1) {
                                    serverSb.append("  当天发货");
                                } else {
                                    // Delivery types 2, 3, 4 and 5 map to names[0..3] through the
                                    // "- 2" offset; type 1 is handled above, and any other type
                                    // adds no delivery text at all.
                                    String[] names = {"24小时发货", "48小时发货", "一周内发货", "预售"};
                                    if (mProductData.getDeliveryTimeType() >= 2 && mProductData.getDeliveryTimeType() <= 5) {
                                        serverSb.append("  众筹结束后");
                                        serverSb.append(names[mProductData.getDeliveryTimeType() - 2]);
                                    }
                                }
                                mTvServer.setText(serverSb.toString());
                                List<ProductDetailsInfoBean.DataBean.AttributeListBean> attributeList = mProductData.getAttributeList();
                                // The attribute list goes straight to the adapter. The intro HTML
                                // is rendered with an image getter bound to mHtmlTextView, so
                                // images inside the intro load into that view.
                                mStoreDetailsAdapter.setNewInstance(attributeList);
                                mHtmlTextView.setHtml(mProductData.getIntro(),
                                        new HtmlHttpImageGetter(mHtmlTextView, null, true));
                            }
                        }
                    }
                });
    }

    /**
     * Spec values of the SKU that the crowdfunding prize refers to, kept from the match loop in
     * getGoodsInfo.
     */
    private List<ProductDetailsInfoBean.DataBean.StoreGoodsSkuListBean.SimpleSpecsBeanX> mSelectSimpleSpecs;

    /**
     * Fetches the store by id to choose the badge shown before the goods name, then rebuilds the
     * goods name with a first-line indent equal to the badge width.
     */
    private void getShopInfo(String storeId) {
        EasyHttp.get(HttpUrl.getInfo)
                .params("storeId", storeId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String object) {
                        ToastUtils.showToast(object);
                    }

                    @Override
                    public void success(String data) {
                        ShopInfoBean shopInfoBean = JSONObject.parseObject(data, ShopInfoBean.class);
                        ShopInfoBean.DataBean data1 = shopInfoBean.getData();
                        // Store type 1 shows the red self-operated badge, type 2 the blue
                        // brand-direct badge, and any other type hides the badge.
                        if (data1.getType() == 1) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName.setText("平台自营");
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                        } else if (data1.getType() == 2) {
                            mTvBrandName.setVisibility(View.VISIBLE);
                            mTvBrandName.setText("品牌直营");
                            mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                        } else {
                            mTvBrandName.setVisibility(View.GONE);
                        }
                        // Posted so that the badge has been measured before its width is read;
                        // read straight away, the width may still be zero after the text and
                        // visibility changes above.
                        mTvBrandName.post(new Runnable() {
                            @Override
                            public void run() {
                                // The indent is the badge width plus 5 dp when a badge is shown,
                                // or the hidden badge's width plus 0 otherwise. For example, a
                                // badge 40 px wide on a screen where 5 dp is 10 px gives a 50 px
                                // indent.
                                int padding = Utils.dip2px(0);
                                if (data1.getType() == 1 || data1.getType() == 2) {
                                    padding = Utils.dip2px(5);
                                }
                                int width = padding + mTvBrandName.getWidth();
                                SpannableString spannableString = new SpannableString(mProductData.getGoodsName());
                                LeadingMarginSpan leadingMarginSpan = null;
                                if (!TextUtils.isEmpty(mProductData.getBrandName())) {
                                    // Both branches build the same span: only the first line is
                                    // indented by width and the rest start at the margin, so the
                                    // name wraps under the badge.
                                    leadingMarginSpan = new LeadingMarginSpan.Standard(width, 0);
                                } else {
                                    leadingMarginSpan = new LeadingMarginSpan.Standard(width, 0);
                                }
                                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                mTvGoodsName.setText(spannableString);
                            }
                        });
                    }
                });
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into month, day and hour with Chinese unit characters.
     * Input that cannot be parsed prints a stack trace and returns an empty string.
     */
    public String getTimeFormatConversion(String time) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String timeFormatConversion = "";
        try {
            Date date = timeFormat.parse(time);
            //转换为 x月x日x点
            timeFormat = new SimpleDateFormat("MM月dd日HH点", Locale.getDefault());
            timeFormatConversion = timeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeFormatConversion;
    }

    /**
     * Fades the title bar and the status-bar spacer from transparent to solid white as the page
     * scrolls, so the banner shows through at the top.
     */
    private void doAlpha() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the scroll passes the combined height of the title bar and spacer, both
                // become fully opaque white.
                if (scrollY >= mRlTitle2.getHeight() + mView.getHeight()) {
                    int color = Color.argb(255, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(color);
                    mView.setBackgroundColor(color);
                } else {
                    // Below that point the scroll offset is used directly as the alpha; for
                    // example scrollY 100 gives alpha 100 out of 255.
                    int argb = Color.argb(scrollY, 255, 255, 255);
                    mRlTitle2.setBackgroundColor(argb);
                    mView.setBackgroundColor(argb);
                }
            }
        });
    }

    /**
     * Binds every view field and attaches this activity as click handler for the share, buy,
     * lottery and reminder views; initView calls it before anything touches these fields.
     */
    private void initFindView() {

        mBanner = (Banner) findViewById(R.id.banner);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mRcList3 = (RecyclerView) findViewById(R.id.rc_list3);
        mHtmlTextView = (HtmlTextView) findViewById(R.id.htmlTextView);
        mView = findViewById(R.id.view);

        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        mTvGroundingTime = (TextView) findViewById(R.id.tv_groundingTime);
        mImg1 = (ImageView) findViewById(R.id.img_1);
        mTvCrowdFundingStartTime = (TextView) findViewById(R.id.tv_crowdFundingStartTime);
        mImg2 = (ImageView) findViewById(R.id.img_2);
        mTvCrowdFundingEndTime = (TextView) findViewById(R.id.tv_crowdFundingEndTime);
        mImg3 = (ImageView) findViewById(R.id.img_3);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mTvCrowdDescription = (TextView) findViewById(R.id.tv_crowdDescription);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvPercentageClaimed = (TextView) findViewById(R.id.tv_percentageClaimed);
        mTvCrowdFundingSupportNum = (TextView) findViewById(R.id.tv_crowdFundingSupportNum);
        mTvCrowdFundingAmount = (TextView) findViewById(R.id.tv_crowdFundingAmount);
        mTvSku = (TextView) findViewById(R.id.tv_sku);
        mTvCrowdFundingEndTime2 = (TextView) findViewById(R.id.tv_crowdFundingEndTime2);
        mTvServer = (TextView) findViewById(R.id.tv_server);
        mTvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        mTvPrizeDraw = (TextView) findViewById(R.id.tv_prize_draw);

        mTvAllPrice.setOnClickListener(this);
        mTvPrizeDraw.setOnClickListener(this);

        mTvWarn = (TextView) findViewById(R.id.tv_warn);
        mTvWarn.setOnClickListener(this);

        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);

        mImgShare = (ImageView) findViewById(R.id.img_share);
        mImgShare.setOnClickListener(this);
    }

    /**
     * The share, normal-purchase and lottery cases each return early while product data is still
     * null, so a tap before the details load does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share: {
                if (mProductData == null) return;
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .asCustom(new ShareDialog(mActivity, mProductData)).show();
            }
            break;
            case R.id.tv_all_price: { //普通购买
                if (mProductData == null) return;
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList, "1", 1, 4))
                        .show();
            }
            break;
            case R.id.tv_prize_draw: { //抽签购买
                if (mProductData == null) return;
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new ShopSpecificationDialog2(mActivity, mProductData, mGoodsSpecTypeList, mCrowdFunding))
                        .show();
            }
            break;
            case R.id.tv_warn: { //提醒 适用于即将开始时
                // Without calendar write access, this asks for write and read together under
                // request code 596. The reminder is then set in onRequestPermissionsResult; only
                // when access is already granted is it set here directly.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 596);
                } else {
                    // The reminder uses the crowdfunding start time and a title made of the shop
                    // tag plus the goods name.
                    CalendarReminderSetter.setReminder(mActivity, mCrowdFunding.getCrowdFundingStartTime(),
                            "[示例商城]" + mProductData.getGoodsName());
                }
            }
            break;
        }
    }


    /**
     * Handles only request code 596 from the reminder button. It looks at the first result alone,
     * the write permission, and on a grant sets the same reminder as onClick; a refusal is only
     * logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 596) {
            // 检查是否有所需的权限，并处理相应的结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CalendarReminderSetter.setReminder(mActivity, mCrowdFunding.getCrowdFundingStartTime(),
                        "[示例商城]" + mProductData.getGoodsName());
            } else {
                // 权限被拒绝，可以在此处提示用户去手动开启权限
                Log.d("MainActivity", "权限被拒绝");
            }
        }
    }
}
