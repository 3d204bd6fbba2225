/*
 * Shows one group-buy order ("拼单") and lets the user either join it or invite friends to it, with
 * a paged two-column list of store goods below. initView reads the intent extras and sets up one
 * of two modes. It then starts three independent requests: the goods list, the order details and
 * the goods spec dictionary. The order response fills the product header, the stacked avatars, the
 * open-slot count and, in join mode only, a countdown timer. The share button only acts once both
 * the product data and the spec list have arrived, since the callbacks that set them may finish in
 * either order.
 */
package com.ixrovio.shop.ui.mall.share;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.bean.ProductDetailsInfoBean;
import com.ixrovio.shop.bean.ShareShopBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：分享拼单
 **/
public class ShareShopActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLlLayout;
    private FrameLayout mFrameLayout;
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RoundImgView mImgIcon;
    private TextView mTvGoodsName;
    private TextView mTvReturnPolicy;
    private TextView mImgDeliveryTimeType;
    private TextView mTvSplicingCount;
    private TextView mTvLookPrice;//原价
    private TextView mTvPrice;//一口价
    private TextView mTvPromotionPrice;//拼团价
    private TextView mTvNumber;
    private TextView mTvRemainingTime;
    private MallAdapter mMallAdapter;
    /**
     * Page index starting at 1, sent as pageNum with a page size of 10; it is raised before a
     * load-more request and lowered again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Order id taken from the intent; it is sent to the details request, put into the shared path
     * and handed to the spec dialog.
     */
    private String mSpellId;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTvShare;
    private TextView mTvHome;
    /**
     * Mode flag taken from the intent, defaulting to 1; the value 2 selects invite mode and any
     * other value selects join mode.
     */
    private int isSelf;
    /**
     * Created only in join mode once order details arrive, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Stays null until the dictionary request succeeds; onClick ignores the share button while it
     * is null.
     */
    private List<ChargingScreenItemBean.DataBean> mGoodsSpecTypeList;
    /**
     * Set only when the details response has a product, so it stays null after a failed or empty
     * response and the share button stays inert.
     */
    private ProductDetailsInfoBean.DataBean mProductData;
    private ShareShopBean.DataBean mData;
    private String goodsId;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request in this screen goes straight through EasyHttp.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_shop;
    }

    @Override
    protected String getActivityTitle() {
        return "待拼成";
    }

    @Override
    protected void initView() {
        // Must run before the mode branch, because that branch writes to views this method looks
        // up.
        initFindView();
        mSpellId = getIntent().getStringExtra("spellId");
        isSelf = getIntent().getIntExtra("isSelf", 1);
        goodsId = getIntent().getStringExtra("goodsId");
        // Invite mode hides the join-only header and the countdown, and shows the home button. The
        // share button text set in each branch is what onClick later compares to decide between
        // joining and sharing.
        if (isSelf == 2) {
            mLlLayout.setVisibility(View.GONE);
            mTv1.setText("还差");
            mTv2.setText("人 赶快邀请好友拼单吧");
            mTvRemainingTime.setVisibility(View.GONE);
            mTvHome.setVisibility(View.VISIBLE);
            mTvShare.setText("邀请好友拼单");
        } else {
            mLlLayout.setVisibility(View.VISIBLE);
            mTv1.setText("仅剩");
            mTv2.setText("个名额");
            mTvRemainingTime.setVisibility(View.VISIBLE);
            mTvHome.setVisibility(View.GONE);
            mTvShare.setText("参与好友拼单");
        }
        // The list and details requests run in parallel, and their callbacks may arrive in either
        // order.
        getShopList();
        getShareShopInfo();
        // Only paging upward is allowed, so the list can grow but never reload from page 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getShopList();
                // Closes the load-more indicator after a 1000 ms delay, whether or not the request
                // has answered by then.
                mSmartRefreshLayout.finishLoadMore(1 * 1000);
            }
        });

        //获取商品属性列表
        EasyHttp.get(HttpUrl.queryDictList)
                .params("dictCode", "goods_spec_type")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMessage) {
                        ToastUtils.showToast(errorMessage);
                    }

                    @Override
                    public void success(String response) {
                        ChargingScreenItemBean bean = JSONObject.parseObject(response, ChargingScreenItemBean.class);
                        mGoodsSpecTypeList = bean.getData();
                    }
                });
    }

    /**
     * 获取拼单信息
     */
    private void getShareShopInfo() {
        // Both callbacks hide the loading indicator, so it never stays on after a response or
        // error.
        showLoading();
        EasyHttp.get(HttpUrl.getSpellInfo)
                .params("spellId", mSpellId)
                .params("type", "2")
                .params("goodsId", goodsId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String errorMessage) {
                        hideLoading();
                        ToastUtils.showToast(errorMessage);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        ShareShopBean bean = JSONObject.parseObject(response, ShareShopBean.class);
                        mData = bean.getData();
                        // If either part is missing, nothing on the header is filled.
                        if (mData != null && mData.getStoreGoodsVo() != null) {
                            mProductData = mData.getStoreGoodsVo();
                            if (mProductData.getCarouselUrlList() != null && mProductData.getCarouselUrlList().size() > 0) {
                                GlideLoader.load(mProductData.getCarouselUrlList().get(0), mImgIcon);
                            }
                            // All three prices come from the product's minimum SKU and are
                            // formatted through MyBigDecimal.
                            mTvPrice.setText("单买￥" + MyBigDecimal.BigDecimal(mProductData.getMinSku().getPrice()));
                            mTvLookPrice.setText("￥" + MyBigDecimal.BigDecimal(mProductData.getMinSku().getLookPrice()));
                            mTvPromotionPrice.setText(MyBigDecimal.BigDecimal(mProductData.getMinSku().getPromotionPrice()));
                            // setFlags replaces every paint flag, so anti-aliasing is set again
                            // along with the strike-through on the original price.
                            mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            //商品名称
                            setTextValue(mTvGoodsName, mProductData.getGoodsName());

                            //发货时间类型为1时显示标识
                            if (mProductData.getDeliveryTimeType() == 1) {
                                mImgDeliveryTimeType.setVisibility(View.VISIBLE);
                            } else {
                                mImgDeliveryTimeType.setVisibility(View.GONE);
                            }

                            //7天无理由退换  1：支持7天无理由退换
                            if (mProductData.getReturnPolicy() == 1) {
                                mTvReturnPolicy.setText(" 7天无理由");
                                Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.icon_dangtianfahuo);
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                mTvReturnPolicy.setTextColor(mActivity.getResources().getColor(R.color.text_ff2ccb6e));
                            } else {
                                mTvReturnPolicy.setText(" 不支持7天无理由");
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_gray));
                            }
                            mTvSplicingCount.setText("已售" + mProductData.getSplicingCount() + "件");
                            List<ShareShopBean.DataBean.StoreSpellOrderBean> beanList = mData.getStoreSpellOrder();
                            if (beanList.size() > 0) {
                                // Avatars overlap by stacking. The first avatar gets the largest
                                // left margin, (n-1)×12 dp, and each later one moves 12 dp left
                                // and is drawn on top. With 3 orders the margins are 24, 12 and 0
                                // dp.
                                int margin = Utils.dip2px((beanList.size() - 1) * 12);
                                for (int i = 0; i < beanList.size(); i++) {
                                    // At most 8 avatars are drawn, but the starting margin still
                                    // uses the full count. With 10 orders the first avatar sits at
                                    // 108 dp and the eighth at 24 dp.
                                    if (i == 8) {
                                        break;
                                    }
                                    CircleImageView circleImageView = new CircleImageView(mActivity);
                                    circleImageView.setBorderColor(Color.parseColor("#cccccc"));
                                    circleImageView.setBorderWidth(Utils.dip2px(0.5f));
                                    FrameLayout.LayoutParams params =
                                            new FrameLayout.LayoutParams(Utils.dip2px(49), Utils.dip2px(49));
                                    params.setMargins(margin, 0, 0, 0);
                                    GlideLoader.load(beanList.get(i).getPictureUrl(),circleImageView);

                                    mFrameLayout.addView(circleImageView, params);
                                    margin -= Utils.dip2px(12);
                                }
                            }
                            // Number of open slots still needed, shown after the "仅剩" or "还差"
                            // prefix set in initView.
                            mTvNumber.setText("" + mData.getNumber());
                            // Counts down the server's remaining time in milliseconds with
                            // one-second ticks; invite mode has no timer because its countdown
                            // view is hidden.
                            if (isSelf != 2) {
                                //倒计时
                                mCountDownTimer = new CountDownTimer(mData.getRemainingTime(), 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        mTvRemainingTime.setText("还剩" + getTimeStr(millisUntilFinished) + "后结束");
                                    }

                                    @Override
                                    public void onFinish() {
                                        mTvRemainingTime.setText("已结束");
                                    }
                                }.start();
                            }

                        }
                    }
                });
    }

    /**
     * 获取商品列表数据
     */
    private void getShopList() {
        // A guest with no user info sends an empty memberId instead of omitting the parameter.
        String memberId = "";
        if (Constants.mUserInfo != null) {
            memberId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("pageNum", "" + pageNum)
                .params("pageSize", "" + 10)
                .params("memberId", memberId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMessage) {
                        // Undoes the increment from onLoadMore so a retry asks for the same page;
                        // page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(errorMessage);
                    }

                    @Override
                    public void success(String response) {
                        MallBean bean = JSONObject.parseObject(response, MallBean.class);
                        MallBean.DataBean dataBean = bean.getData();
                        // A response without data leaves the list and pageNum as they were.
                        if (dataBean == null) return;
                        List<MallBean.DataBean.RecordsBean> list = dataBean.getRecords();
                        // Page 1 replaces the adapter contents, and any later page is appended.
                        if (pageNum == 1) {
                            mMallAdapter.setNewInstance(list);
                        } else {
                            mMallAdapter.addData(list);
                        }
                        // When the loaded count reaches the total, paging stops and the footer
                        // shows. With a total of 25, page 3 brings the count to 25 and disables
                        // load-more.
                        if (mMallAdapter.getData().size() >= dataBean.getTotal()) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mMallAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            mMallAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by subtracting each larger unit in
     * turn. Hours, minutes and seconds are padded to two digits, and the day part is added only
     * when it is nonzero. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second,
     * which returns "1天 01:01:01".
     */
    private String getTimeStr(long millisUntilFinished) {
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long s = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;

        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minStr = String.valueOf(min);
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }
        String sStr = String.valueOf(s);
        if (sStr.length() == 1) {
            sStr = "0" + sStr;
        }
        if (day == 0) {
            return hourStr + ":" + minStr + ":" + sStr;
        } else {
            return day + "天 " + hourStr + ":" + minStr + ":" + sStr;
        }
    }

    private void initFindView() {
        mImgDeliveryTimeType = findViewById(R.id.img_deliveryTimeType);
        mLlLayout = findViewById(R.id.ll_layout);
        mFrameLayout = findViewById(R.id.frame_layout);
        mRcList = findViewById(R.id.rc_list);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mImgIcon = findViewById(R.id.img_icon);
        mTvGoodsName = findViewById(R.id.tv_goodsName);
        mTvReturnPolicy = findViewById(R.id.tv_returnPolicy);
        mTvSplicingCount = findViewById(R.id.tv_splicingCount);
        mTvLookPrice = findViewById(R.id.tv_lookPrice);
        mTvPrice = findViewById(R.id.tv_price);
        mTvPromotionPrice = findViewById(R.id.tv_promotionPrice);
        mTvNumber = findViewById(R.id.tv_number);
        mTvRemainingTime = findViewById(R.id.tv_remainingTime);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mTvShare = findViewById(R.id.tv_share);
        mTvHome = findViewById(R.id.tv_home);
        mTvShare.setOnClickListener(this);
        mTvHome.setOnClickListener(this);

        // Two-column grid for the goods list.
        mRcList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mMallAdapter = new MallAdapter(R.layout.adapter_mall);
        mRcList.setAdapter(mMallAdapter);
        // Footer inflated once here; getShopList only toggles its visibility.
        View inflate = View.inflate(mActivity, R.layout.adapter_footer, null);
        mMallAdapter.addFooterView(inflate);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick cannot write to views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //回到首页
            case R.id.tv_home:
                // Closes the product details screen through AppManager and then this one, so the
                // user lands on whatever screen lies below both.
                AppManager.getAppManager().finishActivity(ProductDetailsActivity.class);
                finish();
                break;
            //参与或邀请好友拼单
            case R.id.tv_share:
                // Both asynchronous results are needed, because the dialog and the share text use
                // them.
                if (mProductData == null || mGoodsSpecTypeList == null) {
                    return;
                }
                // The button text set in initView decides the action: join text opens the spec
                // dialog, and invite text shares the order.
                if (mTvShare.getText().toString().trim().equals("参与好友拼单")) {
                    participate();
                } else {
                    // Spec values of the minimum SKU are joined by Utils.listChangeComma into the
                    // share description.
                    List<String> nameList = new ArrayList<>();
                    List<ProductDetailsInfoBean.DataBean.MinSkuBean.SimpleSpecsBean> simpleSpecs =
                            mProductData.getMinSku().getSimpleSpecs();
                    for (int i = 0; i < simpleSpecs.size(); i++) {
                        nameList.add(simpleSpecs.get(i).getValue());
                    }

                    //路径
                    String path = "/shop/pages/order/share?type=1&spellId=" + mSpellId;
                    //标题
                    String title = "";
                    // Group size is the open slots plus the orders already placed. With 2 open
                    // slots and 1 order, the title reads "我发起了3人拼团，还剩2个名额…". A single open slot
                    // (or fewer) uses the last-slot wording instead.
                    if (mData.getNumber() > 1) {
                        title = "我发起了" + (mData.getNumber() + mData.getStoreSpellOrder().size())
                                + "人拼团，还剩" + mData.getNumber() + "个名额就可拼团成功，快加入吧！" + mProductData.getGoodsName();
                    } else {
                        title = "我发起了" + (mData.getNumber() + mData.getStoreSpellOrder().size())
                                + "人拼团，还剩最后一个名额拼团成功，赶快上车！" + mProductData.getGoodsName();
                    }
                    // Any exception raised while building or sending the share is shown as a toast
                    // with its message.
                    try {
                        String imgUrl = "";
                        // Uses the chosen SKU's small image, falls back to the first carousel
                        // image, and otherwise sends an empty URL.
                        if (TextUtils.isEmpty(mData.getUseSku().getSmallUrl())) {
                            if (mProductData.getCarouselUrlList() != null && mProductData.getCarouselUrlList().size() > 0) {
                                imgUrl = mProductData.getCarouselUrlList().get(0);
                            }
                        } else {
                            imgUrl = mData.getUseSku().getSmallUrl();
                        }
                        ShareUtils.getInstance().shareMiniProgram("YOUR_MINI_PROGRAM_ID", path, title,
                                "我买了" + Utils.listChangeComma(nameList) + mProductData.getGoodsName(), imgUrl);
                    } catch (Exception e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * 参与好友拼单
     */
    private void participate() {
        // Builds a new spec dialog on each tap, passing the product, the spec dictionary and the
        // order id. The dialog is destroyed on dismiss, so no state carries over between taps.
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ShopSpecificationDialog(mActivity, mProductData, mGoodsSpecTypeList,
                        "1", 2, 3, mSpellId))
                .show();
    }
}
