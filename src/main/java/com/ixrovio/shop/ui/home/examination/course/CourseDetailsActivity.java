/*
 * Shows one course's detail screen: a video player over a two-tab pager, filled with course data
 * fetched for the course id carried by the launching intent. setData loads the course, stores it
 * in mData and republishes it on the "play_video_data" bus channel. Bus observers registered in
 * onCreate drive the rest: choosing a chapter either fetches a playable URL and starts the player,
 * or shows the cover with a purchase dialog whose pay button calls wxPayOrder. A payment-success
 * event reloads the course. showLoading and hideLoading share dialogCreateTime so the spinner
 * stays up for at least about 500 ms.
 */
package com.ixrovio.shop.ui.home.examination.course;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.FsFragmentAdapter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.CourseDetailsBean;
import com.ixrovio.shop.bean.WxPayBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.BuyCourseDialog;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base detail activity drives the player through getGSYVideoPlayer and
 * getGSYVideoOptionBuilder, so those overrides must return the inflated player and its options.
 */
public class CourseDetailsActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> implements View.OnClickListener {

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewpager;
    private ImageView mImg;
    private ImageView mImgLeft;
    private OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer mStandardGSYVideoPlayer;
    private RelativeLayout mRlTitle;
    /**
     * Read once in onCreate from the "courseId" extra and sent with both the course-info request
     * and the video-URL request.
     */
    private String mCourseId;
    private LoadingPopupView loadingPopup;
    /**
     * Set by every showLoading call; hideLoading measures the spinner's visible time from it.
     */
    private long dialogCreateTime;
    /**
     * Null until the first successful setData response; the purchase and playback observers read
     * it for the amount, id and cover URL.
     */
    private CourseDetailsBean.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is transparent and the layout is not fitted to system windows, so content
        // draws under the bar; the margin set below keeps the title bar clear of it.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(true).init();
        setContentView(R.layout.activity_course_details);
        // Must run after setContentView and before mRlTitle and the player are used below, since
        // it assigns those fields.
        initFindView();
        //设置沉浸式
        RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) mRlTitle.getLayoutParams();
        // Pushes the title bar down by exactly the status-bar height, offsetting the
        // fitsSystemWindows(false) setting above.
        linearLayout.topMargin = Utils.getStatusBarHeight(this);
        mRlTitle.setLayoutParams(linearLayout);
        // The player's own title and back button are hidden because the activity's title bar, with
        // the img_left arrow, provides back navigation.
        mStandardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Applies the options from getGSYVideoOptionBuilder to the player from getGSYVideoPlayer,
        // so mStandardGSYVideoPlayer must already be found.
        initVideoBuilderMode();

        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        List<String> list = new ArrayList<>();
        list.add("简介");
        list.add("目录");
        // Each fragment gets its tab index, so fragment 0 pairs with the first title and fragment
        // 1 with the second; the "look all" observer later selects index 1.
        for (int i = 0; i < list.size(); i++) {
            fsFragmentAdapter.addFragment(CourseFragment.newInstance(i), list.get(i));
        }
        mViewpager.setAdapter(fsFragmentAdapter);
        mSlidingTabLayout.setViewPager(mViewpager);
        //获取课程商品详情ID
        mCourseId = getIntent().getStringExtra("courseId");
        //填充数据
        setData();
        //微信支付成功监听
        LiveDataBus.get().with("pay_wx_succeed", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Refetches the course after a payment succeeds, so mData and the published course
                // data reflect the new purchase state.
                setData();
            }
        });
        //监听购买全部课程，弹出购买弹窗
        LiveDataBus.get().with("pay_all_video", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The purchase dialog ignores back presses and outside taps, so it closes only
                // through its own controls.
                new XPopup.Builder(CourseDetailsActivity.this)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(new BuyCourseDialog(CourseDetailsActivity.this, mData.getAmount(), new BuyCourseDialog.onClickListener() {
                            @Override
                            public void onPayClickListener() {
                                // Pays for the id from the loaded course data rather than
                                // mCourseId.
                                wxPayOrder(mData.getId());
                            }
                        }))
                        .show();
            }
        });
        //点击播放
        LiveDataBus.get().with("play_video", CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean.class).observe(this, new Observer<CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean>() {
            @Override
            public void onChanged(CourseDetailsBean.DataBean.ChapterContentListBeanX.ChapterContentListBean mPlayerBean) {
                //当前播放的视频ID
                LiveDataBus.get().with("play_video_position").postValue(mPlayerBean.getId());

                // All three flags must match (isFree 2, isWatch 1, isTrySee 1) to block playback;
                // any other combination, for example isTrySee 0 with the other two unchanged,
                // falls through to the URL request.
                if (mPlayerBean.getIsFree() == 2 && mPlayerBean.getIsWatch() == 1 && mPlayerBean.getIsTrySee() == 1) {
                    ImageView imageView = new ImageView(CourseDetailsActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideLoader.load(mData.getCourseUrl(), imageView);
                    // Resets the player's thumbnail to the course cover so no frame of an earlier
                    // video remains.
                    mStandardGSYVideoPlayer.setThumbImageView(imageView);

                    GlideLoader.load(mData.getCourseUrl(), mImg);
                    mImg.setVisibility(View.VISIBLE);
                    // The player is hidden and the static cover image takes its place while the
                    // purchase dialog is open.
                    mStandardGSYVideoPlayer.setVisibility(View.GONE);

                    // Pauses whatever is playing so it does not continue behind the dialog.
                    GSYVideoManager.onPause();
                    new XPopup.Builder(CourseDetailsActivity.this)
                            .moveUpToKeyboard(true)
                            .enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(new BuyCourseDialog(CourseDetailsActivity.this, mData.getAmount(), new BuyCourseDialog.onClickListener() {
                                @Override
                                public void onPayClickListener() {
                                    wxPayOrder(mData.getId());
                                }
                            }))
                            .show();
                    // Skips the URL request, so a locked chapter never reaches the player.
                    return;
                }
                // The server resolves the video from both the course id and the chapter content id
                // and returns its URL in the "data" field.
                EasyHttp.get(HttpUrl.getVideoUrl)
                        .params("courseId", mCourseId)
                        .params("chapterContentId", mPlayerBean.getId())
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String apiException) {
                                ToastUtils.showToast(apiException);
                            }

                            @Override
                            public void success(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String data = jsonObject.getString("data");
                                    // An empty URL leaves the current player and cover state as
                                    // they were; a missing "data" key throws JSONException, which
                                    // is rethrown unchecked.
                                    if (!TextUtils.isEmpty(data)) {
                                        mStandardGSYVideoPlayer.setVisibility(View.VISIBLE);
                                        mImg.setVisibility(View.GONE);
                                        // The second argument turns on caching while playing,
                                        // matching setCacheWithPlay in the option builder; the
                                        // title is left blank.
                                        mStandardGSYVideoPlayer.setUp(data, true, "");
                                        mStandardGSYVideoPlayer.startPlayLogic();
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
            }
        });
        //当前未支持，点击看完全部
        LiveDataBus.get().with("play_video_look_all", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Switches to the second tab, index 1 in the adapter built in onCreate.
                mViewpager.setCurrentItem(1);
            }
        });

    }

    /**
     * Fetches the course by mCourseId, keeps the result in mData and republishes it; called from
     * onCreate and again after each payment success.
     */
    private void setData() {
        // Both callbacks call hideLoading, so the spinner closes on success or failure.
        showLoading();
        EasyHttp.get(HttpUrl.queryCourseInfo)
                .params("courseId", mCourseId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String apiException) {
                        hideLoading();
                        ToastUtils.showToast(apiException);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        // Parsed with fastjson directly into the bean; mData is taken from its
                        // data field.
                        CourseDetailsBean courseDetailsBean = com.alibaba.fastjson.JSONObject.parseObject(response, CourseDetailsBean.class);
                        mData = courseDetailsBean.getData();

                        ImageView imageView = new ImageView(CourseDetailsActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // A fresh ImageView is created on each load and handed to the player as
                        // its thumbnail.
                        GlideLoader.load(mData.getCourseUrl(), imageView);
                        mStandardGSYVideoPlayer.setThumbImageView(imageView);

                        // Only loads the cover into mImg; its visibility is switched by the
                        // playback observer, not here.
                        GlideLoader.load(mData.getCourseUrl(), mImg);
                        // postValue hands the course data to every observer of "play_video_data"
                        // on the main thread.
                        LiveDataBus.get().with("play_video_data").postValue(mData);
                    }
                });
    }

    //未支持，点击立即开通
    private void wxPayOrder(String id) {
        // The request body carries the course id and payType 2 as JSON.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("courseId", id);
        jsonObject.put("payType", 2);
        EasyHttp.post(HttpUrl.courseWechatPay)
                .upString(jsonObject.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String apiException) {
                        hideLoading();
                        ToastUtils.showToast(apiException);
                    }

                    @Override
                    public void success(String response) {
                        hideLoading();
                        WxPayBean wxPayBean = com.alibaba.fastjson.JSONObject.parseObject(response, WxPayBean.class);
                        WxPayBean.DataBean.WechatParamBean wechatParam = wxPayBean.getData().getWechatParam();
                        // Without wechatParam the method returns quietly and no payment request is
                        // sent.
                        if (wechatParam == null) {
                            return;
                        }
                        // Builds a pay request from the signed fields the server returned and
                        // hands it to the WeChat SDK; this activity learns of success only through
                        // the "pay_wx_succeed" observer.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(CourseDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);
                        PayReq request = new PayReq();
                        request.appId = wechatParam.getAppId();
                        request.partnerId = wechatParam.getPartnerId();//微信支付分配的商户号
                        request.prepayId = wechatParam.getPrepayId();//预支付订单号
                        request.packageValue = wechatParam.getPackageValue();
                        request.nonceStr = wechatParam.getNonceStr();//随机字符串
                        request.timeStamp = wechatParam.getTimeStamp();//时间戳
                        request.sign = wechatParam.getSign();
                        iwxapi.sendReq(request);
                    }
                });
    }

    //加载中
    public void showLoading() {
        // Reset on every call, so the minimum display time counts from the latest show.
        dialogCreateTime = System.currentTimeMillis();
        // The popup is built once and reused by later calls.
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .asLoading("加载中");
        }
        loadingPopup.show();
    }

    //取消加载中
    public void hideLoading() {
        if (loadingPopup != null) {
            // Posting to the popup's view runs the dismissal on the UI thread after pending view
            // work, even when called from a network callback.
            loadingPopup.post(new Runnable() {
                public void run() {
                    // Example: hideLoading called 200 ms after show waits another 500 ms, about
                    // 700 ms visible in all; called at 800 ms, it dismisses at once.
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        // Created inside the posted runnable, this Handler binds to the main
                        // looper, so the delayed dismiss also runs on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadingPopup.dismiss();
                            }
                        }, 500);
                    } else {
                        loadingPopup.dismiss();
                    }

                }
            });
        }
    }

    private void initFindView() {
        mStandardGSYVideoPlayer = findViewById(R.id.standardGSYVideoPlayer);
        mSlidingTabLayout = findViewById(R.id.slidingTabLayout);
        mViewpager = findViewById(R.id.viewpager);
        mImg = findViewById(R.id.img);
        mImgLeft = findViewById(R.id.img_left);
        mRlTitle = findViewById(R.id.rl_title);

        // Only the back arrow gets this activity as click listener, and onClick handles just that
        // id.
        mImgLeft.setOnClickListener(this);
    }

    /**
     * Left empty, so the full-screen hook adds no behaviour beyond the base class.
     */
    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     *
     * @return true
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning true lets the detail screen rotate to landscape automatically.
        return true;
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // The base class gets the player from here, so it must be assigned before
        // initVideoBuilderMode runs.
        return mStandardGSYVideoPlayer;
    }


    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Starts with a blank thumbnail; setData and the play observer replace it with the course
        // cover.
        ImageView imageView = new ImageView(this);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setVideoAllCallBack(new VideoAllCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {

                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onEnterSmallWidget(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekVolume(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {

                    }

                    @Override
                    public void onTouchScreenSeekLight(String url, Object... objects) {

                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {

                    }

                    @Override
                    public void onClickStartThumb(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {

                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow in the title bar simply closes the screen.
        if (id == R.id.img_left) {
            finish();
        }
    }
}
