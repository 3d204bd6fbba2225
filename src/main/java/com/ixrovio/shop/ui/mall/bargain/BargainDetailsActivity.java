/*
 * Shows one bargain (price-cut) deal and lets the user share it or pay for it. getHttp loads the
 * deal for the id passed in the intent, on every onResume and on pull-to-refresh. Its success
 * callback fills the views, stores the payload in mData, swaps in a new countdown in
 * mCountDownTimer and shows the helper records. The click handlers read mData and return early
 * while it is still null. Paying goes through checkOrder and then payOrder, which opens
 * PlaceOrderActivity, or goes straight to payOrder once the user confirms the tips dialog.
 */
package com.ixrovio.shop.ui.mall.bargain;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.RoundTopImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BargainRecordsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.BargainDetailsInfoBean;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.BargainFinishDialog;
import com.ixrovio.shop.ui.dialog.BargainTipsDialog;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.RecommendedBargainView;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 描述：砍价详情
 */
public class BargainDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Returns no presenter, because this screen makes its requests directly through EasyHttp
     * inside getHttp and checkOrder.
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
        return R.layout.activity_bargain_details;
    }

    /**
     * Views are looked up once in initFindView, which initView calls before it touches any of
     * them.
     */
    private RoundTopImgView mImgCarouselUrlList;
    /**
     * 价格
     */
    private TextView mTvPrice;
    /**
     * 退货政策
     */
    private TextView mTvReturnPolicy;
    /**
     * 发货描述
     */
    private TextView mImgDeliveryTimeType;
    private TextView mTvBrandCount;
    /**
     * 剩余价格
     */
    private TextView mTvMinBargainAmount;
    private TextView mTvGoodsPrice;
    private ProgressBar mProgress;
    private TextView mTvMinPrice;
    private TextView mTvLookPrice;
    private TextView mTvGoodsName;
    private TextView mTvBargainPercent;
    private RecommendedBargainView mRecommend;
    private TextView mTvTime;
    private LinearLayout mLlLayout1;
    private TextView mTvPay;
    private LinearLayout mLlLayout;
    private RecyclerView mRcList;
    /**
     * Bargain id read from the intent; it is sent to the info request, put into the shared mini
     * program page path and passed on to the order screen.
     */
    private String mBargainId;
    private BargainRecordsAdapter mBargainRecordsAdapter;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlLayout2;
    private TextView mTvBrandName;
    private LinearLayout mLlBargainRecords;
    private ImageView mImg;
    /**
     * 背景布局
     */
    private RelativeLayout mRlLayout;
    /**
     * Payload from the last successful fetch. It stays null until a response with data arrives,
     * and the click handlers check for that before using it.
     */
    private BargainDetailsInfoBean.DataBean mData;
    private TextView mTvBargainStatus;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvPayName;
    /**
     * Countdown for the remaining time. Each successful fetch cancels it and may replace it, and
     * onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initView() {
        // Makes the status bar transparent and lets content draw underneath it, which is why the
        // title bar's top margin is set to the status bar height just below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();

        mBargainId = getIntent().getStringExtra("bargainId");
        // The cast requires the title bar's parent to be a LinearLayout; the margin pushes the bar
        // down so it clears the transparent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);
        //创建适配器
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBargainRecordsAdapter = new BargainRecordsAdapter(R.layout.adapter_bargain_records);
        mRcList.setAdapter(mBargainRecordsAdapter);
        // The footer is added once here and stays under the records list each time the adapter's
        // list is replaced.
        View footer = View.inflate(mActivity, R.layout.adapter_footer, null);
        mBargainRecordsAdapter.addFooterView(footer);
        // Only pull-to-refresh is enabled, since all records arrive in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttp();
                // Ends the refresh animation after 1000 ms whether or not the request has
                // answered; the views update later when success runs.
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The deal is fetched each time the screen returns to the foreground, so state changed
        // elsewhere, such as helpers who cut the price, shows up on return.
        getHttp();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer write to mTvTime after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Requests the deal by mBargainId and, on success, rebuilds the whole screen from the
     * response. Errors only show a toast and leave the previous content in place.
     */
    private void getHttp() {
        ((GetRequest) EasyHttp.get(HttpUrl.bargain_info)
                .params("bargainId", mBargainId)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String result) {
                        BargainDetailsInfoBean bargainDetailsInfoBean = JSONObject.parseObject(result, BargainDetailsInfoBean.class);
                        // Only the top-level bean and its data are null-checked here, and nothing
                        // on screen changes when either is null.
                        if (bargainDetailsInfoBean != null && bargainDetailsInfoBean.getData() != null) {
                            mData = bargainDetailsInfoBean.getData();
                            //图片
                            BargainDetailsInfoBean.DataBean.GoodsInfoBean finalGoodsInfo = mData.getGoodsInfo();
                            GlideLoader.load(finalGoodsInfo.getCarouselUrlList(), mImgCarouselUrlList);
                            mRecommend.setData(mData.getUseSku().getGoodsId());


                            // Store type 1 and 2 each show a tag with its own text and colour; any
                            // other value hides the tag.
                            if (finalGoodsInfo.getStoreType() == 1) {
                                //平台自营
                                mTvBrandName.setVisibility(View.VISIBLE);
                                mTvBrandName.setText("平台自营");
                                mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_red_solid_3));
                            } else if (finalGoodsInfo.getStoreType() == 2) {
                                //品牌直营
                                mTvBrandName.setVisibility(View.VISIBLE);
                                mTvBrandName.setText("品牌直营");
                                mTvBrandName.setBackground(getResources().getDrawable(R.drawable.shape_blue_solid_3));
                            } else {
                                mTvBrandName.setVisibility(View.GONE);
                            }

                            //如果有品牌,则在商品标题添加左边距为品牌的view,并且改变goods_name内容
                            mTvBrandName.post(new Runnable() {
                                public void run() {
                                    //获取品牌的宽度,后动态给商品添加间隔
                                    int width = mTvBrandName.getWidth();
                                    int left = Utils.dip2px(0);
                                    if (finalGoodsInfo.getStoreType() == 1 ||finalGoodsInfo. getStoreType() == 2) {
                                        left = Utils.dip2px(5);
                                    }
                                    // LeadingMarginSpan.Standard indents only the first line, by
                                    // the tag width plus a 5dp gap, so the name starts beside the
                                    // tag and later lines use the full width. When no tag is
                                    // shown, the 5dp gap is not added.
                                    SpannableString spannableString = new SpannableString(finalGoodsInfo.getGoodsName());
                                    spannableString.setSpan(new LeadingMarginSpan.Standard(width + left, 0), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    mTvGoodsName.setText(spannableString);
                                }
                            });

                            // Return policy 1 gets the icon and a coloured label. Any other value
                            // clears the icon and uses gray text, so a refresh that changes the
                            // policy resets both.
                            if (finalGoodsInfo.getReturnPolicy() == 1) {
                                //支持7天无理由
                                mTvReturnPolicy.setText(" 7天无理由");
                                Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.icon_dangtianfahuo);
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_ff2ccb6e));
                            } else {
                                //不支持7天无理由
                                mTvReturnPolicy.setText(" 不支持7天无理由");
                                mTvReturnPolicy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mTvReturnPolicy.setTextColor(getResources().getColor(R.color.text_gray));
                            }
                            if (finalGoodsInfo.getDeliveryTimeType() == 1) {
                                //当天发货
                                mImgDeliveryTimeType.setText("当天发货");
                            } else {
                                // Types 2, 3, 4 and 5 map to index 0, 1, 2 and 3, so the list is
                                // offset by 2 from the type value. Type 1 is handled above and any
                                // other value hides the view.
                                String[] strs = new String[]{"24小时发货", "48小时发货", "一周内发货", "预售"};
                                if (finalGoodsInfo.getDeliveryTimeType() >= 2 && finalGoodsInfo.getDeliveryTimeType() <= 5) {
                                    mImgDeliveryTimeType.setText(strs[finalGoodsInfo.getDeliveryTimeType() - 2]);
                                } else {
                                    mImgDeliveryTimeType.setVisibility(View.GONE);
                                }
                            }
                            // Appends a fixed suffix to the count, e.g. 12 becomes "12人已砍".
                            mTvBrandCount.setText(finalGoodsInfo.getBrandCount() + "人已砍");
                            mTvMinBargainAmount.setText(MyBigDecimal.BigDecimal(mData.getUseSku().getMinBargainAmount()));

                            mTvLookPrice.setText("¥" + MyBigDecimal.BigDecimal(mData.getUseSku().getLookPrice()));
                            // setFlags replaces all paint flags, so only strike-through and
                            // anti-aliasing stay on for the crossed-out reference price.
                            mTvLookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            mTvGoodsPrice.setText(MyBigDecimal.BigDecimal(mData.getGoodsPrice()));

                            // The finish dialog opens on every fetch that reports exactly 100,
                            // including each resume and refresh. Its button calls
                            // mTvPay.performClick(), which goes through onClick and, at 100
                            // percent, through checkOrder. Logistics type 2 sets one pay label and
                            // every other type sets the other.
                            if (mData.getBargainPercent() == 100) {
                                //100%, 弹窗提示
                                if (mData.getGoodsInfo().getLogisticsType() == 2) {
                                    mTvPayName.setText("填写账号信息");
                                } else {
                                    mTvPayName.setText("填写收货地址");
                                }

                                new XPopup.Builder(mActivity)
                                        .moveUpToKeyboard(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new BargainFinishDialog(mActivity,mTvPay.getText().toString().trim(), new BargainFinishDialog.onClickListener() {
                                            @Override
                                            public void onItemClickListener() {
                                                mTvPay.performClick();
                                            }
                                        })).show();
                            }

                            mTvBargainPercent.setText(mData.getBargainPercent() + "%");
                            // The status line text changes only above 50 percent. The marker's
                            // left margin is the percent as a fraction of the background layout
                            // width less a 20dp inset, so the marker moves along the bar as the
                            // percent grows.
                            if (mData.getBargainPercent() > 0) {
                                if (mData.getBargainPercent() > 50) {
                                    mTvBargainStatus.setText("已砍至最优惠价格，赶快付款吧！");
                                }
                                int width = mRlLayout.getWidth();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
                                layoutParams.leftMargin = (int) ((mData.getBargainPercent() / 100) * (width - Utils.dip2px(20)));
                                mImg.setLayoutParams(layoutParams);
                            }
                            // Math.round rounds the percent to the nearest whole number before it
                            // becomes the bar's progress value.
                            mProgress.setProgress((int) Math.round(mData.getBargainPercent()));
                            mTvMinPrice.setText("最低￥" + MyBigDecimal.BigDecimal(mData.getUseSku().getMinBargainAmount()));

                            mTvPrice.setText("￥" + MyBigDecimal.BigDecimal(mData.getUseSku().getPrice()));


                            //计算剩余时间
                            if (mCountDownTimer != null) {
                                mCountDownTimer.cancel();
                            }
                            //如果是未结束
                            if (mData.getStatus() == 1) {

                                // While the deal is still open, the pay button is hidden once the
                                // percent reaches 100; that case is handled by the finish dialog
                                // above.
                                if (mData.getBargainPercent() >= 100) {
                                    mTvPay.setVisibility(View.GONE);
                                }

                                // getExpiredTime() is used directly as the remaining duration in
                                // milliseconds, ticking once a second. Every getHttp() call, from
                                // onResume or pull-to-refresh, replaces the previous timer on mTvTime.
                                mCountDownTimer = new CountDownTimer(mData.getExpiredTime(), 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        mTvTime.setText(getTimeStr(millisUntilFinished) + "后结束");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When the countdown ends, the label shows "00:00" without
                                        // the "后结束" suffix that onTick adds.
                                        mTvTime.setText("00:00");
                                    }
                                }.start();
                            }

                            //砍友记录
                            if (mData.getStoreBargainRecords() != null &&
                                    mData.getStoreBargainRecords().size() > 0) {
                                mLlBargainRecords.setVisibility(View.VISIBLE);
                                List<BargainDetailsInfoBean.DataBean.StoreBargainRecordsBean> storeBargainRecords = mData.getStoreBargainRecords();
                                mBargainRecordsAdapter.setNewInstance(storeBargainRecords);
                            } else {
                                mLlBargainRecords.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Splits the remaining time into days, hours, minutes and seconds, dropping leftover
     * milliseconds. For example, 90061000 ms gives 90061 s, then 1 day, 1 hour, 1 minute and 1
     * second, shown as "1天 01:01:01". For 59999 ms it returns "00:00:59".
     */
    private String getTimeStr(long millisUntilFinished) {
        // 求毫秒
        long millisecond = millisUntilFinished % 1000;
        // 求秒
        long second = (millisUntilFinished - millisecond) / 1000;
        // 求天数
        double dayDouble =  second / 3600 / 24;
        // second / 3600 / 24 is integer division before the value reaches the double, so the day
        // count is already whole.
        long day = (long) dayDouble;
        // 求小时 hour 小时数
        long hour = (second - day * 3600 * 24) / 3600;
        // 求分钟 minute 分钟数
        long minute = (second - day * 3600 * 24 - hour * 3600) / 60;
        // 求秒 second 换算后剩余秒数
        second = second - day * 3600 * 24 - hour * 3600 - minute * 60;

        // Each part is padded to two digits. Hours stay below 24 once whole days are taken out, so
        // hours are never wider than two digits.
        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = String.valueOf(minute);
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        String secondStr = String.valueOf(second);
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        // The day prefix appears only when at least one full day remains.
        if (day == 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            return day + "天 " + hourStr + ":" + minuteStr + ":" + secondStr;
        }

    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        mTvBrandName = (TextView) findViewById(R.id.tv_brandName);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mRecommend = (RecommendedBargainView) findViewById(R.id.recommend);

        // The back arrow, the action row and the pay button all use this activity's onClick.
        mImgLeft2.setOnClickListener(this);

        mImgCarouselUrlList = (RoundTopImgView) findViewById(R.id.img_carouselUrlList);
        mTvReturnPolicy = (TextView) findViewById(R.id.tv_returnPolicy);
        mImgDeliveryTimeType = (TextView) findViewById(R.id.img_deliveryTimeType);
        mTvBrandCount = (TextView) findViewById(R.id.tv_brandCount);
        mTvMinBargainAmount = (TextView) findViewById(R.id.tv_minBargainAmount);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mTvLookPrice = (TextView) findViewById(R.id.tv_lookPrice);
        mTvBargainPercent = (TextView) findViewById(R.id.tv_bargainPercent);

        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvMinPrice = (TextView) findViewById(R.id.tv_min_price);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mLlLayout1 = (LinearLayout) findViewById(R.id.ll_layout1);
        mTvPay = (TextView) findViewById(R.id.tv_pay);

        mLlLayout1.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mLlBargainRecords = (LinearLayout) findViewById(R.id.ll_bargain_records);
        mImg = (ImageView) findViewById(R.id.img);
        mRlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        mTvBargainStatus = (TextView) findViewById(R.id.tv_bargain_status);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvPayName = (TextView) findViewById(R.id.tv_pay_name);

    }

    @Override
    public void onClick(View v) {
        // Every click passes through Utils.isFastClick first, and that includes the performClick
        // calls from the finish dialog and the action row.
        if (Utils.isFastClick()) {
            switch (v.getId()) {
                case R.id.img_left2:
                    finish();
                    break;
                case R.id.ll_layout1:
                    //自己的邀请好友砍
                    if (mData == null) {
                        return;
                    }
                    // The action row chooses by the current pay label. When the label equals the
                    // invite text, it shares a mini program page for this bargain id. Any other
                    // label, such as the two set in getHttp at 100 percent, forwards to the pay
                    // button.
                    if(mTvPayName.getText().toString().trim().equals("邀请好友砍")){
                        String page = "/pages/shop/cutPrice/detail?bargainId=" + mBargainId;
                        String title;
                        // The share title changes above 50 percent, and in both cases the goods
                        // name is appended to it.
                        if (mData.getBargainPercent() > 50) {
                            title = "我正在砍价,马上就可以砍到最低了,就差你了！" + mData.getGoodsInfo().getGoodsName();
                        } else {
                            title = "我正在砍价,继续你的帮忙！" + mData.getGoodsInfo().getGoodsName();

                        }
                        ShareUtils.getInstance().shareMiniProgram("gh_placeholder",page,title,mData.getGoodsInfo().getGoodsName(),
                                mData.getGoodsInfo().getCarouselUrlList());
                    }else{
                        mTvPay.performClick();
                    }

                    break;
                case R.id.tv_pay:
                    //付款
                    if (mData == null) {
                        return;
                    }
                    // At 100 percent the order is checked on the server before checkout. Below
                    // that, confirming the tips dialog goes straight to payOrder and skips
                    // checkOrder.
                    if (mData.getBargainPercent() >= 100) {
                        checkOrder();
                    } else {
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(new BargainTipsDialog(mActivity, new BargainTipsDialog.onClickListener() {
                                    @Override
                                    public void onItemClickListener() {
                                        payOrder();
                                    }
                                })).show();
                    }

                    break;
            }
        }
    }

    /**
     * 检查订单
     */
    private void checkOrder() {
        // This is fastjson's JSONObject, which builds the request body. The response is read with
        // the fully qualified org.json class, because the two share a simple name.
        JSONObject jsonObject = new JSONObject();
        List<GoodsSkuInfoBean> list=new ArrayList<>();
        // The body always holds a single entry built from the chosen sku's store, goods and sku
        // ids and a fixed 1.
        list.add(new GoodsSkuInfoBean(mData.getUseSku().getStoreId(),mData.getUseSku().getGoodsId(),mData.getUseSku().getId(), 1));
        jsonObject.put("goodsSkuDtoList",list);
        ((PostRequest) EasyHttp.post(HttpUrl.checkOrder)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void success(String result) {
                        // 将响应结果转换为 JSONObject 对象
                        org.json.JSONObject responseJson = null;
                        try {
                            responseJson = new org.json.JSONObject(result);
                            // 从 JSONObject 对象中获取值
                            String data = responseJson.getString("data");
                            String msg = responseJson.getString("msg");
                            // A non-empty "data" means the check failed, and msg is shown in a
                            // toast. org.json's getString returns the text "null" for a JSON null,
                            // so that text counts as empty too and lets payOrder run.
                            if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                                ToastUtils.showToast("" + msg);
                            } else {
                                payOrder();
                            }
                        } catch (JSONException e) {
                            // A response without a "data" or "msg" key makes getString throw, and
                            // that error is rethrown unchecked inside the callback.
                            throw new RuntimeException(e);
                        }
                    }
                });

    }

    /**
     * 砍价下单
     */
    private void payOrder() {
        // An ArrayList is used because Intent.putExtra takes it as a Serializable extra; the entry
        // matches the one sent by checkOrder.
        ArrayList<GoodsSkuInfoBean> list=new ArrayList<>();
        list.add(new GoodsSkuInfoBean(mData.getUseSku().getStoreId(),mData.getUseSku().getGoodsId(),mData.getUseSku().getId(), 1));


        Intent intent = new Intent(mActivity, PlaceOrderActivity.class);
        intent.putExtra("data",list);
        // Fixed values for source and isSpell go to PlaceOrderActivity together with the logistics
        // type, which also picked the pay label in getHttp, and the bargain id.
        intent.putExtra("source",4);
        intent.putExtra("isSpell",1);
        intent.putExtra("logisticsType",mData.getGoodsInfo().getLogisticsType());
        intent.putExtra("bargainId",mBargainId);
        startActivity(intent);
    }
}
