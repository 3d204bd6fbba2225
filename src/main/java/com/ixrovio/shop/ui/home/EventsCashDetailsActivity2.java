/*
 * Runs one user's cash-bargain event screen. It loads the user's participation record, the event
 * details, past withdrawal records (shown as a barrage) and the help records, and polls the help
 * records every 5 seconds. The participation record in mData is shared by most handlers and is
 * reloaded whenever "cash_activity" is posted on LiveDataBus. A draw goes from onClick to
 * startDraw, which spins the wheel, and then to the rotateEnd dialog. A withdrawal goes from the
 * EventsDialog10 callback either to sendRewards or to a WeChat login, whose "wx_login" code is
 * exchanged for an openId, then a reward request, then a WeChat merchant-transfer request.
 */
package com.ixrovio.shop.ui.home;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPermission;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.DateUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.EventsCashAdapter2;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.EventsCashDetailsBean;
import com.ixrovio.shop.bean.GetWxOpenIdBean;
import com.ixrovio.shop.bean.JoinBargainBean;
import com.ixrovio.shop.bean.RewardRecordBean;
import com.ixrovio.shop.bean.TransferMoneyBean;
import com.ixrovio.shop.bean.drawBargainBean;
import com.ixrovio.shop.bean.drawListBargainBean;
import com.ixrovio.shop.bean.getBargainHelpRecordBean;
import com.ixrovio.shop.bean.getBaseUrl;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.barragephoto.adapter.BarrageAdapter;
import com.ixrovio.shop.ui.barragephoto.ui.BarrageView;
import com.ixrovio.shop.ui.dialog.EventsDialog10;
import com.ixrovio.shop.ui.dialog.EventsDialog11;
import com.ixrovio.shop.ui.dialog.EventsDialog12;
import com.ixrovio.shop.ui.dialog.EventsDialog2;
import com.ixrovio.shop.ui.dialog.EventsDialog4;
import com.ixrovio.shop.ui.dialog.EventsDialog5;
import com.ixrovio.shop.ui.dialog.EventsDialog6;
import com.ixrovio.shop.ui.dialog.EventsDialog7;
import com.ixrovio.shop.ui.dialog.EventsDialog9;
import com.ixrovio.shop.utils.GlideLoader;
import com.ixrovio.shop.utils.ImageConvertUtil;
import com.ixrovio.shop.utils.PlayAudioUtils;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Screen for an event whose id arrives in the "bargainId" extra. Every network callback writes
 * into the fields below and the dialogs read them, so a handler that runs before its data arrives
 * shows "数据异常" or returns early.
 */
public class EventsCashDetailsActivity2 extends BaseActivity implements View.OnClickListener {

    private WheelSurfView mWheelSurfView;
    private BarrageAdapter<RewardRecordBean.DataBean> mAdapter;
    private RecyclerView mRcList;
    private EventsCashAdapter2 mEventsCashAdapter;
    private LinearLayout mPrizeDraw;
    private BarrageView barrageView;
    private BarrageView mBarrage;
    private TextView mTvRule1;
    private TextView mTvRule2;
    private TextView mTvExpireTime;
    private TextView mTvBargainAmount2;
    private TextView mTvRemainingAmount;
    private TextView mTvRemainingRewardNum;
    private TextView mTvBargainAmount;
    private TextView mTvSurplusDrawNum;
    private TextView mTvTypeName;
    private TextView mTvRewardMoney;
    private TextView mTvRemainingAmount2;
    private LinearLayout mTvSideCut;
    private ImageView mImgSave;
    private LinearLayout mLlLayout;
    private ImageView mImgOrCode;
    private LinearLayout mLlShare;
    private ImageView mImgVolume;
    private LinearLayout mLl1;
    /**
     * 背景音乐是否打开标识
     */
    private boolean isVolume = true;

    /**
     * Event id taken from the launching intent in initView. Every event-scoped request sends it,
     * so it must be read before any of them starts.
     */
    private String mBargainId;
    /**
     * Participation record from getMemberBargain. It stays null until the first response with
     * non-null data, and a later null response leaves the previous record in place.
     */
    private JoinBargainBean.DataBean mData;
    /**
     * Result of the latest draw request. It is set before the wheel starts, so rotateEnd's dialog
     * shows the prize that matches the spin.
     */
    private drawBargainBean.DataBean mDrawData;
    private IWXAPI mIWXAPI;
    /**
     * Counts reward responses handled in the "wx_login" path. While it is 0, a login code is
     * exchanged for an openId and a reward request. From 1 on, a login event only shows the
     * success dialog. It goes up only after a reward request succeeds.
     */
    private int payCount = 0;
    private MediaPlayer mediaPlayer;

    /**
     * Event details from the bargainInfo request. The rules link and the share button refuse to
     * act while it is null.
     */
    private EventsCashDetailsBean.DataBean mInfoData;
    /**
     * Withdrawal dialog. It is assigned once in getMemberBargain and never set back to null here,
     * so it appears at most once per screen. While it is non-null, startTraversal also skips its
     * per-item dialogs.
     */
    private BasePopupView mWithdrawDialog;
    private CountDownTimer mCountDownTimer;

    /**
     * Receiver from regToWx. onDestroy unregisters it and clears it.
     */
    private BroadcastReceiver mWxReceiver;
    /**
     * The animator set running on the reward amount. It is kept so the next call and onDestroy can
     * cancel it.
     */
    private AnimatorSet mAnimSet;

    /**
     * Help-record dialog. It is rebuilt only when the previous one is not showing, so polling
     * every 5 seconds never stacks copies.
     */
    private BasePopupView mHelpRecordDialog;
    private BasePopupView mDialog9;
    /**
     * Set to true when the storage read permission is already granted at the moment of a save tap.
     * Nothing here sets it back to false, and savePictureToAlbum shows its success toast only when
     * it is true.
     */
    private boolean isPermission;

    /**
     * Sets up the screen and starts every data source. Order matters: views are found before
     * adapters are attached, the WeChat API exists before any login event, and initBarrage creates
     * mAdapter before getReward's callback can fill it.
     */
    @Override
    protected void initView() {
        //改变状态栏颜色
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.text_ED1C09).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        //关闭之前的activty
        AppManager.getAppManager().finishActivity(EventsCashDetailsActivity.class);
        // Recolours the title bar that the base class provides so it matches the red status bar
        // set above.
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.text_ED1C09));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mImgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_left_white));

        // Must run before the next lines, because mRcList and the other view fields are null until
        // it does.
        initFindView();

        // Vertical list of the helper records that getMemberBargain fills.
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mEventsCashAdapter = new EventsCashAdapter2(R.layout.adapter_events_cash2);
        mRcList.setAdapter(mEventsCashAdapter);

        // Read before the first request below. If the extra is missing, every request is sent with
        // a null bargainId.
        mBargainId = getIntent().getStringExtra("bargainId");

        //注册到微信API
        regToWx();

        // The draw button is disabled in onClick before the wheel spins. rotateEnd enables it
        // again, as does a failed draw request.
        mWheelSurfView.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView goImg) {

            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int position, String des) {
                // Re-enables the draw button that onClick disabled, so the next draw can start
                // once the wheel has stopped.
                mPrizeDraw.setClickable(true);
                //弹窗
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                // Shows the prize from mDrawData. The dialog cannot be dismissed by back or an
                // outside tap, and it is destroyed when dismissed.
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new EventsDialog5(mActivity, mDrawData)).show().getPopupContentView().startAnimation(animation);
            }
        });
        // 获取assets目录下的音频文件
        try {
            // MediaPlayer is fed a file path here, so the asset is first copied into a temporary
            // cache file. Any IOException is only printed, which leaves mediaPlayer either null or
            // not playing.
            InputStream is = getAssets().open("bargain_6.MP3");

            // 将输入流转换为File类型
            File tempFile = createTempFileFromAssets(is);
            // Absolute path of the cache copy, handed to setDataSource.
            String fileName = tempFile.getAbsolutePath();

            //初始化播放器
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.setLooping(true); //设置循环播放
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Loads the participation record. This drives the dialogs, the countdown, the amounts and
        // the helper list.
        getMemberBargain();

        //初始化弹幕
        initBarrage();

        // Fills the barrage with withdrawal records. Relies on initBarrage having created
        // mAdapter.
        getReward();

        //刷新数据 查询活动详情
        EasyHttp.get(HttpUrl.bargainInfo).params("bargainId", mBargainId).timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String result) {
                        // Only stores the details. Nothing is drawn from them until a rule or
                        // share tap reads mInfoData.
                        EventsCashDetailsBean bean = JSONObject.parseObject(result, EventsCashDetailsBean.class);
                        mInfoData = bean.getData();
                    }
                });

        //接收更新界面的通知
        LiveDataBus.get().with("cash_activity", String.class).observe(this, s -> {
            //提现后重新更换页面显示
            getMemberBargain();
        });

        //开启线程、助人明细实时更新
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //调用定时任务，第一次延迟5s启动，之后每5s执行一次接口
        scheduledExecutorService.scheduleAtFixedRate(() -> {
            //调用查询助力队列接口
            getBargainHelpRecord();
        }, 5, 5, TimeUnit.SECONDS);

        //接收微信授权完成的回调
        LiveDataBus.get().with("wx_login", String.class).observe(this, s -> {
            // The observer receives the authorization code that wxLogin's request produced. The
            // first path turns the code into an openId and a reward request. Later events only
            // replay the success dialog and the refresh.
            if (payCount == 0) {
                //获取openid
                showLoading();
                // Exchanges the code for an openId. The "type" value "2" is sent as given.
                EasyHttp.get(HttpUrl.getWxOpenId).params("code", s).params("type", "2")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {

                            @Override
                            public void error(String err) {
                                hideLoading();
                                ToastUtils.showToast(err);
                            }

                            @Override
                            public void success(String result) {
                                hideLoading();
                                GetWxOpenIdBean bean = JSONObject.parseObject(result, GetWxOpenIdBean.class);
                                GetWxOpenIdBean.DataBean data = bean.getData();
                                // Requests the reward for this participation, paid to the openId.
                                // It reads mData, which is set because the withdrawal dialog that
                                // leads here only appears after getMemberBargain has stored it.
                                EasyHttp.post(HttpUrl.reward).params("bargainId", mData.getBargainActivityId())
                                        .params("openId", data.getOpenid())
                                        .timeStamp(true)
                                        .execute(new BaseResultCallBack<String>() {
                                            @Override
                                            public void error(String err) {
                                                ToastUtils.showToast(err);
                                            }

                                            @Override
                                            public void success(String result) {
                                                TransferMoneyBean resultBean = JSONObject.parseObject(result, TransferMoneyBean.class);
                                                TransferMoneyBean.DataBean data1 = resultBean.getData();
                                                // Non-null transfer data means the user must still
                                                // confirm a merchant transfer in WeChat. Null data
                                                // is treated as an immediate success.
                                                if (data1 != null) {
                                                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                                                    req.businessType = "requestMerchantTransfer";
                                                    try {
                                                        // The query holds the merchant id, the app id and
                                                        // the URL-encoded package string. UTF-8 is a charset
                                                        // every Java platform must support, so the catch
                                                        // block is not expected to run.
                                                        req.query = "mchId=" + data1.getMchId() + "&appId=YOUR_WX_APP_ID&package=" + URLEncoder.encode(data1.getPackage_info(), "UTF-8");
                                                        mIWXAPI.sendReq(req);
                                                    } catch (UnsupportedEncodingException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                } else {
                                                    // Success path: plays the sound, posts
                                                    // "cash_activity" so getMemberBargain reloads the
                                                    // page, then shows the reward dialog.
                                                    PlayAudioUtils.playAudio(mActivity, "bargain_1");
                                                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                                                    //刷新key
                                                    LiveDataBus.get().with("cash_activity").postValue("");
                                                    new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true).asCustom(new EventsDialog11(mActivity, mData)).show().getPopupContentView().startAnimation(animation);
                                                }
                                                // Runs after either branch, so any later "wx_login"
                                                // event takes the else path below.
                                                payCount++;
                                            }
                                        });
                            }
                        });

            } else {
                //弹窗
                PlayAudioUtils.playAudio(mActivity, "bargain_1");
                // Same success dialog and page refresh as above, without another reward request.
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                //刷新key
                LiveDataBus.get().with("cash_activity").postValue("");
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new EventsDialog11(mActivity, mData)).show().getPopupContentView().startAnimation(animation);
            }
        });
    }

    /**
     * Copies the stream into a new uniquely named file in the cache directory and returns it. read
     * returns -1 at end of stream, which ends the loop. Both streams are closed after the copy.
     */
    private File createTempFileFromAssets(InputStream is) throws IOException {
        File file = File.createTempFile("bargain_6", ".MP3", getCacheDir());
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int read;
        // Each pass writes only the bytes actually read, so the final partial buffer is not
        // padded.
        while ((read = is.read(buffer)) > 0) {
            fos.write(buffer, 0, read);
        }
        fos.close();
        is.close();
        return file;
    }

    /**
     * Single-thread scheduler for the 5-second help-record poll. onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Latest help-record list. It is replaced on each poll and handed to EventsDialog7.
     */
    private List<getBargainHelpRecordBean.DataBean> shareData;

    /**
     * Called every 5 seconds by the scheduler. Errors are ignored, so a failed poll simply waits
     * for the next one. A non-empty list shows the help dialog, whose button calls nextBargain.
     */
    private void getBargainHelpRecord() {
        EasyHttp.get(HttpUrl.getBargainHelpRecord).params("bargainId", mBargainId)
                .timeStamp(true).execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {

                    }

                    @Override
                    public void success(String result) {
                        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                        getBargainHelpRecordBean bean = JSONObject.parseObject(result, getBargainHelpRecordBean.class);
                        shareData = bean.getData();
                        // An empty or null list shows nothing and leaves any open dialog
                        // untouched.
                        if (shareData != null && shareData.size() > 0) {
                            // The dialog work is posted to a Handler rather than done inline in
                            // the callback.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // A dialog already exists. A new one is built only if it is no
                                    // longer showing, and the fresh bean is always posted on
                                    // "events_cash_details_update" for any listener.
                                    if (mHelpRecordDialog != null) {
                                        if (!mHelpRecordDialog.isShow()) {
                                            mHelpRecordDialog = new XPopup.Builder(mActivity).moveUpToKeyboard(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(true).asCustom(new EventsDialog7(mActivity, shareData, new EventsDialog7.onClickListener() {
                                                @Override
                                                public void onClickListener() {
                                                    nextBargain();
                                                }
                                            })).show();
                                            mHelpRecordDialog.getPopupContentView().startAnimation(animation);
                                        }
                                        // Runs whether or not a new dialog was built, so a dialog
                                        // still showing gets the latest records through this bus.
                                        LiveDataBus.get().with("events_cash_details_update").postValue(bean);

                                    } else {
                                        // First non-empty poll: the dialog is built directly, and
                                        // no update is posted.
                                        mHelpRecordDialog = new XPopup.Builder(mActivity).moveUpToKeyboard(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(true).asCustom(new EventsDialog7(mActivity, shareData, new EventsDialog7.onClickListener() {
                                            @Override
                                            public void onClickListener() {
                                                nextBargain();
                                            }
                                        })).show();
                                        mHelpRecordDialog.getPopupContentView().startAnimation(animation);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Confirms the help records and receives the draws they granted. A non-empty list resets the
     * traversal counters and starts a fresh walk. An empty or null list does nothing.
     */
    private void nextBargain() {
        EasyHttp.get(HttpUrl.confirmHelpRecord).params("bargainId", mBargainId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String result) {
                        drawListBargainBean bean = JSONObject.parseObject(result, drawListBargainBean.class);
                        List<drawBargainBean.DataBean> data = bean.getData();
                        // The three counters are reset before every walk, so a second confirmation
                        // does not keep the count from the previous one.
                        if (data != null && data.size() > 0) {
                            currentIndex = 0;
                            mNumberCount = 0;
                            isShow = false;
                            startTraversal(data);
                        }
                    }
                });
    }

    /**
     * Traversal state for startTraversal: the next index, the running total of granted draws, and
     * whether the summary dialog has already been scheduled.
     */
    private int currentIndex = 0;
    private int mNumberCount = 0;
    private boolean isShow = false;

    /**
     * Walks the list one item every 2 seconds, adding up surplusDrawNum, then shows one summary
     * dialog with the total. Example with two items granting 1 and 2 draws: the first call shows
     * item 0 (count 1, index 1). Two seconds later item 1 gives count 3 and index 2, so the
     * summary is scheduled. The call after that is past the end, and isShow stops it from showing
     * a second summary.
     */
    private void startTraversal(List<drawBargainBean.DataBean> list) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);

        if (currentIndex < list.size()) {
            drawBargainBean.DataBean dataBean = list.get(currentIndex);
            // The total passed to EventsDialog9. If it stays 0, no summary is shown.
            mNumberCount += dataBean.getSurplusDrawNum();

            // Per-item dialogs are skipped once the withdrawal dialog has been created.
            if (mWithdrawDialog == null) {
                new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true)
                        .asCustom(new EventsDialog6(mActivity, dataBean))
                        .show()
                        .getPopupContentView().startAnimation(animation);
            }
            // The index is advanced before the delayed recursive call, so the check below sees the
            // new value in this same call.
            currentIndex++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTraversal(list);
                }
            }, 2000);
        }
        //==size 的时候回调了
        if (currentIndex == list.size() && mNumberCount > 0 && !isShow) {
            isShow = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog9 = new XPopup.Builder(mActivity)
                            .moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true)
                            .asCustom(new EventsDialog9(mActivity, mNumberCount))
                            .show();
                    mDialog9.getPopupContentView().startAnimation(animation);
                    getMemberBargain();
                }
            }, 2000);
            // Reloads the page right away when the walk ends. The delayed task reloads again after
            // the summary appears.
            getMemberBargain();
        }
    }

    /**
     * Loads the withdrawal records into the barrage adapter. It is called once from initView, and
     * an empty result leaves the barrage empty.
     */
    private void getReward() {
        //查询提现记录
        EasyHttp.get(HttpUrl.rewardRecordList).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String err) {
                ToastUtils.showToast(err);
            }

            @Override
            public void success(String result) {
                RewardRecordBean bean = JSONObject.parseObject(result, RewardRecordBean.class);
                List<RewardRecordBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    // Appends rather than replaces, so a repeated call would add the same records
                    // again.
                    mAdapter.addList(data);
                }
            }
        });
    }

    /**
     * 文字闪烁动画
     */
    private void startTextSizeAnimation() {
        // 创建一个旋转动画
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(mTvBargainAmount2, "rotation", 0f, 10f, -10f, 10f, -10f, 0f);
        // Each cycle lasts 1.2 s and repeats endlessly. It rocks the view to ±10 degrees and grows
        // it to 1.1× on both axes together.
        rotationAnimator.setDuration(1200);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART); // 从头播放

        // 创建一个缩放动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mTvBargainAmount2, "scaleX", 1f, 1.1f);
        scaleXAnimator.setDuration(1200);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART); // 从头播放

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mTvBargainAmount2, "scaleY", 1f, 1.1f);
        scaleYAnimator.setDuration(1200);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART); // 从头播放

        // 将旋转和缩放动画组合起来
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Cancels the previous set so only one endless animation runs on the view, however often
        // getMemberBargain refreshes.
        if (mAnimSet != null) {
            mAnimSet.cancel();
        }
        animatorSet.start();
        mAnimSet = animatorSet;
    }

    /**
     * 调起微信授权
     */
    private void wxLogin() {
        // Without the WeChat app there is no login, and so no "wx_login" event, so the withdrawal
        // stops here with a toast.
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The state string comes back with the login result. Nothing shown here checks it.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            //调起微信授权
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 注册到微信API
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // 将该app注册到微信
        mWxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // registerApp is only called when this refresh broadcast arrives.
                mIWXAPI.registerApp("YOUR_WX_APP_ID");
            }
        };
        // Registered for the life of the screen. onDestroy unregisters it.
        registerReceiver(mWxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    /**
     * Reloads the participation record and redraws everything that depends on it. It is called at
     * start, after "cash_activity" posts, and when a draw traversal ends. Each call can open
     * dialogs, restarts the countdown and replaces the amount animation.
     */
    private void getMemberBargain() {
        //查询是否参与当前活动
        EasyHttp.get(HttpUrl.getMemberBargain).params("bargainId", mBargainId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String err) {
                ToastUtils.showToast(err);
            }

            @Override
            public void success(String result) {
                JoinBargainBean bean = JSONObject.parseObject(result, JoinBargainBean.class);
                // Null data means the user has no record for this event. The method returns before
                // any view is touched, so the page keeps its layout defaults.
                if (bean.getData() == null) {
                    //当前活动不存在,没有发起或参与
                    return;
                } else {
                    mData = bean.getData();
                }
                //判断弹窗,
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                // bargainNum 0 shows EventsDialog2 with the event id. bargainNum 1 shows
                // EventsDialog4 with the record. Any other value shows neither.
                if (mData.getBargainNum() == 0) {
                    new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new EventsDialog2(mActivity, mBargainId)).show().getPopupContentView().startAnimation(animation);
                } else if (mData.getBargainNum() == 1) {
                    //弹窗
                    new XPopup.Builder(mActivity).moveUpToKeyboard(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(true).isDestroyOnDismiss(true).asCustom(new EventsDialog4(mActivity, mData)).show().getPopupContentView().startAnimation(animation);
                }
                //设置页面取件码图片
                getCodeUrl();
                //如果助力完成或已经抽奖弹窗
                if (Double.valueOf(mData.getBargainPercent()) >= 100 && mData.getGrantStatus() == 1 && mWithdrawDialog == null) {
                    //弹窗
                    mWithdrawDialog = new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true).asCustom(new EventsDialog10(mActivity, mData, new EventsDialog10.onClickListener() {
                        @Override
                        public void onClickListener(String mobile) {
                            //提现
                            if (mData.getRewardType() == 2) {
                                //优家车赠送
                                //调接口
                                sendRewards();

                            } else {
                                // Starts the authorization. The withdrawal continues in the
                                // "wx_login" observer once the code arrives.
                                wxLogin();
                            }
                        }
                    })).show();
                    mWithdrawDialog.getPopupContentView().startAnimation(animation);
                }

                //展示倒计时
                long expireTimes = mData.getExpireTime();
                // The expire time is passed directly as the countdown length in milliseconds.
                startCountDownTime(expireTimes);

                //刷新数据
                mTvBargainAmount.setText("￥" + MyBigDecimal.BigDecimal(mData.getBargainAmount()) + "元");

                // The animation started next targets this same view.
                mTvBargainAmount2.setText(MyBigDecimal.BigDecimal(mData.getRewardMoney()));
                // Each refresh replaces the endless animator set on the same view.
                startTextSizeAnimation();

                mTvRemainingRewardNum.setText("" + mData.getRemainingRewardNum());
                calculatedAmount(mData.getRemainingAmount());
                // grantStatus 1 shows the remaining draws. Any other status shows that the reward
                // has been issued.
                if (mData.getGrantStatus() == 1) {
                    mTvSurplusDrawNum.setText("还有" + mData.getSurplusDrawNum() + "次抽奖机会");
                } else {
                    mTvSurplusDrawNum.setText("奖励已发放");
                }

                //分享数据
                if (mData.getMemberBargainActivityRecordList() != null && mData.getMemberBargainActivityRecordList().size() > 0) {
                    // Replaces the list contents. With no records, the section is hidden instead.
                    List<JoinBargainBean.DataBean.MemberBargainActivityRecordListBean> shareData = mData.getMemberBargainActivityRecordList();
                    mEventsCashAdapter.setNewInstance(shareData);
                    mTvSideCut.setVisibility(View.VISIBLE);
                } else {
                    mTvSideCut.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the reward for this participation without an openId. On success it plays the sound,
     * posts "cash_activity" to reload the page, and shows the reward dialog.
     */
    private void sendRewards() {
        //调接口
        EasyHttp.post(HttpUrl.reward).params("bargainId", mData.getBargainActivityId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String result) {
                        PlayAudioUtils.playAudio(mActivity, "bargain_1");
                        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                        //刷新key
                        LiveDataBus.get().with("cash_activity").postValue("");
                        new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true).asCustom(new EventsDialog11(mActivity, mData)).show().getPopupContentView().startAnimation(animation);
                    }
                });
    }

    /**
     * 获取取件码图片
     */
    private void getCodeUrl() {
        // Loads the code image for this participation record as a Base64 string. Errors are
        // ignored, and the image view keeps whatever it showed before.
        EasyHttp.get(HttpUrl.copyActivityUrl).params("id", mData.getId()).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String result) {
                //获取取件码图片
                getBaseUrl bean = JSONObject.parseObject(result, getBaseUrl.class);
                // An empty string leaves the current image unchanged.
                String url = bean.getData().getImageBase64();
                if (!TextUtils.isEmpty(url)) {
                    Bitmap bitmap = ImageConvertUtil.base64ToBitmap(url);
                    mImgOrCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void error(String err) {

            }
        });
    }

    /**
     * Sends the draw request. When isDraw is true the wheel spins to the prize and rotateEnd shows
     * it. When false the prize dialog is shown at once. The calls shown here pass true.
     */
    private void startDraw(boolean isDraw) {
        //抽奖
        EasyHttp.post(HttpUrl.drawBargain).params("bargainId", mData.getBargainActivityId())
                .params("memberBargainActivityId", mData.getId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String err) {
                        hideLoading();
                        mPrizeDraw.setClickable(true);
                        ToastUtils.showToast(err);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        drawBargainBean bean = JSONObject.parseObject(result, drawBargainBean.class);
                        // Stored before the spin, because rotateEnd reads it when the wheel stops.
                        mDrawData = bean.getData();
                        // getDrawStatus turns the prize type into the wheel position to stop on.
                        if (isDraw) {
                            PlayAudioUtils.playAudio(mActivity, "bargain_3");
                            //转动大转盘
                            mWheelSurfView.startRotate(getDrawStatus(mDrawData.getType()));
                        } else {
                            //弹窗
                            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                            new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new EventsDialog5(mActivity, mDrawData)).show().getPopupContentView().startAnimation(animation);
                        }
                    }
                });
    }

    /**
     * 算距离提现还差多少
     */
    public void calculatedAmount(String money) {
        //剩余红包“元” < “0.01” ==》换算金额/金币（换算公式：10000*剩余红包） 10000金币 = 1元
        //剩余红包“元” < “0.000001” ==》换算金额/钻石（换算公式：100000000*剩余红包） 100000000钻石 = 1元
        BigDecimal decimal = new BigDecimal(money);
        // Shows the remaining amount in yuan when it is at least 0.01. Below that it is shown in
        // coins (×10000), and below 0.000001 in diamonds (×100000000). Example: "0.005" is under
        // 0.01 but at least 0.000001, so it is multiplied by 10000 and shown as 50 coins. A string
        // that is not a number makes BigDecimal throw.
        String realUnit = ""; // 金额 / 金币 / 钻石
        String realMoney;
        double doubleValue = decimal.doubleValue();
        // Zero and negative amounts fall through both tests to the diamond branch.
        if (doubleValue >= 0.01) {
            realMoney = MyBigDecimal.BigDecimal(money);
            realUnit = "金额";
        } else if (doubleValue < 0.01 && doubleValue >= 0.000001) {
            // Multiplies as BigDecimal, so the string shown keeps decimal precision instead of
            // double rounding.
            BigDecimal bigDecimal = new BigDecimal("10000");
            BigDecimal bigDecimal1 = MyBigDecimal.genMultiplyNum(decimal, bigDecimal);
            realMoney = bigDecimal1.toString();
            realUnit = "金币";

        } else {
            // Example: "0.0000005" × 100000000 gives 50 diamonds.
            BigDecimal bigDecimal = new BigDecimal("100000000");
            BigDecimal bigDecimal1 = MyBigDecimal.genMultiplyNum(decimal, bigDecimal);
            realMoney = bigDecimal1.toString();
            realUnit = "钻石";
        }
        // The target amount comes from mData, so this method must only run after mData is set, as
        // it is in getMemberBargain.
        mTvRewardMoney.setText("离提现" + mData.getRewardMoney() + "元，仅差" + realUnit);
        mTvTypeName.setText("仅差" + realUnit);

        mTvRemainingAmount.setText("" + realMoney);
        mTvRemainingAmount2.setText("" + realMoney);
    }

    /**
     * 开启倒计时
     *
     * @param mill 倒计时毫秒值
     */
    private void startCountDownTime(long mill) {
        //初始化倒计时
        if (mCountDownTimer != null) {
            // Cancels any earlier timer so repeated reloads never leave two timers updating the
            // same text.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        //开启倒计时
        mCountDownTimer = new CountDownTimer(mill, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Fires about once a second and formats the remaining milliseconds through
                // Utils.getTimeStr3.
                mTvExpireTime.setText("   倒计时：" + Utils.getTimeStr3(millisUntilFinished) + " 后失效");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, a toast is shown and the screen closes.
                ToastUtils.showToast("活动已结束");
                finish();
            }
        }.start();
    }

    /**
     * 弹幕的初始化
     */
    private void initBarrage() {
        // Fills the whole barrage area, spaced 300 apart, with random placement. A repeat of -1 is
        // passed, and taps are turned off.
        BarrageView.Options options = new BarrageView
                .Options()
                .setGravity(BarrageView.GRAVITY_FULL)
                .setInterval(300)
                .setSpeed(200, 100)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(-1)
                .setClick(false);
        barrageView.setOptions(options);
        // Starts with no data. getReward adds the records later, and each item is bound by
        // ViewHolder using the item_danmu layout.
        mAdapter = new BarrageAdapter<RewardRecordBean.DataBean>(null, this) {
            @Override
            public BarrageViewHolder<RewardRecordBean.DataBean> onCreateViewHolder(View v, int type) {
                return new ViewHolder(v);
            }

            @Override
            public int getItemLayout(RewardRecordBean.DataBean dataBean) {
                return R.layout.item_danmu;
            }
        };
        barrageView.setAdapter(mAdapter);

    }

    /**
     * This screen makes its requests directly, so no presenter is created.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_events_cash_details2;
    }

    /**
     * Both barrageView and mBarrage are looked up by R.id.barrage, so they refer to the same view.
     */
    private void initFindView() {
        mWheelSurfView = findViewById(R.id.wheelSurfView);
        mRcList = findViewById(R.id.rc_list);
        mPrizeDraw = findViewById(R.id.prize_draw);
        mPrizeDraw.setOnClickListener(this);
        barrageView = findViewById(R.id.barrage);
        mTvRule1 = findViewById(R.id.tv_rule1);
        mTvRule2 = findViewById(R.id.tv_rule2);
        mBarrage = findViewById(R.id.barrage);
        mTvRule1.setOnClickListener(this);
        mTvRule2.setOnClickListener(this);
        mTvExpireTime = findViewById(R.id.tv_expireTime);
        mTvBargainAmount2 = findViewById(R.id.tv_bargainAmount2);
        mTvRemainingAmount = findViewById(R.id.tv_remainingAmount);
        mTvRemainingRewardNum = findViewById(R.id.tv_remainingRewardNum);
        mTvBargainAmount = findViewById(R.id.tv_bargainAmount);
        mTvSurplusDrawNum = findViewById(R.id.tv_surplusDrawNum);
        mTvTypeName = findViewById(R.id.tv_type_name);
        mTvRewardMoney = findViewById(R.id.tv_rewardMoney);
        mTvRemainingAmount2 = findViewById(R.id.tv_remainingAmount2);
        mTvSideCut = findViewById(R.id.tv_side_cut);
        mImgOrCode = findViewById(R.id.img_or_code);
        mImgSave = findViewById(R.id.img_save);
        mLlLayout = findViewById(R.id.ll_layout);
        mImgSave.setOnClickListener(this);
        mLlShare = findViewById(R.id.ll_share);
        mLlShare.setOnClickListener(this);
        mImgVolume = findViewById(R.id.img_volume);
        mLl1 = findViewById(R.id.ll_1);
        mImgVolume.setOnClickListener(this);
    }

    @Override
    protected String getActivityTitle() {
        return "活动详情";
    }

    /**
     * Maps a prize type to the wheel position passed to startRotate. Example: type 1 stops on
     * position 9 and type 6 on position 3. Type 3 and any unlisted type keep the starting value 1.
     */
    private int getDrawStatus(int status) {
        int i = 1;
        switch (status) {
            case 1:
                i = 9;
                break;
            case 2:
                i = 7;
                break;
            case 3:

                // Case 3 leaves i at its initial 1.
                break;
            case 4:
                i = 4;
                break;
            case 5:
                i = 8;
                break;
            case 6:
                i = 3;
                break;
            case 7:
                i = 6;
                break;
            case 8:
                i = 5;
                break;
            case 9:
                i = 2;
                break;

        }
        return i;
    }

    @Override
    public void onClick(View view) {
        // The whole switch runs only when Utils.isFastClick() returns true, so a tap it rejects
        // does nothing.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.prize_draw:
                    if (mData == null) {
                        ToastUtils.showToast("数据异常");
                        return;
                    }
                    // A draw is allowed only with draws left and grantStatus 1. Otherwise a dialog
                    // offers sharing, and its button triggers the share tap below.
                    if (mData.getSurplusDrawNum() > 0 && mData.getGrantStatus() == 1) {
                        // Disabled until rotateEnd or a failed draw request, so repeated taps
                        // cannot start overlapping draws.
                        mPrizeDraw.setClickable(false);
                        //开始抽奖
                        startDraw(true);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_animation);
                        // This dialog, unlike the others, can be dismissed by back or an outside
                        // tap.
                        new XPopup.Builder(mActivity).moveUpToKeyboard(true).enableDrag(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).isDestroyOnDismiss(true).asCustom(new EventsDialog12(mActivity, new EventsDialog12.onClickListener() {
                            @Override
                            public void onClickListener() {
                                //转发拉人
                                mLlShare.performClick();
                            }
                        })).show().getPopupContentView().startAnimation(animation);
                    }
                    break;
                case R.id.tv_rule1:
                    if (mInfoData == null) {
                        ToastUtils.showToast("数据异常");
                        return;
                    }
                    //活动规则

                    Bundle bundle = new Bundle();
                    bundle.putString("ruleRemark", mInfoData.getRuleRemark());
                    goActivity(RuleEventsCashActivity.class, bundle);

                    break;
                case R.id.tv_rule2:
                    //红包规则
                    if (mData == null) {
                        ToastUtils.showToast("数据异常");
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("bargainId", mData.getBargainActivityId());
                    goActivity(RuleEventsCashActivity.class, bundle);

                    break;
                case R.id.img_save:
                    // 先生成图片
                    mLlLayout.setDrawingCacheEnabled(true);
                    // Captures the current rendering of mLlLayout as the bitmap to save.
                    mLlLayout.buildDrawingCache();
                    Bitmap bitmap = mLlLayout.getDrawingCache();
                    // Checked before the request, so a permission granted in this same request
                    // does not set the flag.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //有权限
                        isPermission = true;
                    }
                    //保存到本地
                    XPermission.create(mActivity, "STORAGE").callback(new XPermission.SimpleCallback() {
                        // Saves only after the storage group is granted. If it is denied, only a
                        // toast is shown.
                        @Override
                        public void onGranted() {
                            savePictureToAlbum(mActivity, bitmap);
                        }

                        @Override
                        public void onDenied() {
                            //权限被拒绝
                            ToastUtils.showToast("授权失败");
                        }
                    }).request();

                    break;
                case R.id.ll_share:
                    if (mData == null || mInfoData == null) {
                        ToastUtils.showToast("数据异常");
                        return;
                    }
                    if (mData.getGrantStatus() == 2) {
                        ToastUtils.showToast("奖励已发放");
                        return;
                    }
                    // The mini-program path carries the event id and the participation record id,
                    // so the helper page can credit this record.
                    String url = "pages/activity/cash/help" + "?bargainId=" + mData.getBargainActivityId() + "&id=" + mData.getId();
                    ShareUtils.getInstance().shareMiniProgram("YOUR_MINI_PROGRAM_ID", url, mInfoData.getName(), mInfoData.getActivityDesc(), mInfoData.getImgUrl());

                    break;
                case R.id.img_volume:
                    // Toggles the music between silent and half volume, on a 0 to 1 scale, and
                    // swaps the icon. A null player (failed setup) only swaps the icon.
                    if (isVolume) {
                        isVolume = false;
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0, 0);
                        }
                        mImgVolume.setImageDrawable(getResources().getDrawable(R.mipmap.icon_huodongyingliang2));
                    } else {
                        isVolume = true;
                        if (mediaPlayer != null) {
                            //0-1取值范围
                            mediaPlayer.setVolume(0.5f, 0.5f);
                        }
                        mImgVolume.setImageDrawable(getResources().getDrawable(R.mipmap.icon_huodongyinliang));
                    }
                    break;
            }
        }
    }

    /**
     * A null bitmap returns at once. Otherwise the bitmap goes to the gallery through insertImage,
     * then a scan broadcast is sent, and then a JPEG entry is written through the content
     * resolver.
     */
    public void savePictureToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        // 使用MediaStore将Bitmap保存到相册中
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);

        // 通知媒体库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));

        // This second write creates a MediaStore row with a name, MIME type and time, then streams
        // the JPEG into it.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "youjiache.jpg");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            ContentResolver contentResolver = getContentResolver();
            // A null Uri means the row could not be created. That is only logged.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri != null) {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    // The toast and the visibility change happen only when the permission flag was
                    // set at tap time.
                    if (isPermission) {


                        ToastUtils.showToast("保存成功");
                        mImgSave.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("MainActivity", "无法打开输出流，插入相册失败");
                }
            } else {
                Log.e("MainActivity", "无法获取插入相册的Uri，插入失败");
            }
        } catch (IOException e) {
            Log.e("MainActivity", "插入相册出现IO异常: " + e.getMessage(), e);
        }
    }


    /**
     * Binds one withdrawal record for the barrage: avatar, nickname, formatted time, and a line of
     * text and icon chosen by reward type.
     */
    class ViewHolder extends BarrageAdapter.BarrageViewHolder<RewardRecordBean.DataBean> {
        private final CircleImageView mHeadView;
        private final TextView mTvName;
        private final TextView mTvCreateTime;
        private final TextView mBargainAmount;
        private final LinearLayout mLlWx;
        private final ImageView mImgWx;

        ViewHolder(View itemView) {
            super(itemView);
            mHeadView = itemView.findViewById(R.id.img_head);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCreateTime = itemView.findViewById(R.id.tv_createTime);
            mBargainAmount = itemView.findViewById(R.id.tv_bargainAmount);
            mLlWx = itemView.findViewById(R.id.ll_wx);
            mImgWx = itemView.findViewById(R.id.img_wx);
        }

        @Override
        protected void onBind(RewardRecordBean.DataBean data) {
            // GlideLoader loads the avatar URL into the circular image view.
            GlideLoader.load(data.getAvatar(), mHeadView);
            mTvName.setText(data.getNickName());
            mTvCreateTime.setText(DateUtils.getDateFormatExample(data.getCreateTime()));

            //1 微信提现 2优家车赠送
            if (data.getRewardType() == 1) {
                // rewardType 1 gets the WeChat icon and withdrawal text. Every other value gets
                // the gift text and the launcher icon.
                mImgWx.setImageDrawable(getResources().getDrawable(R.mipmap.icon_weixin_tixian));
                mBargainAmount.setText("微信提现" + MyBigDecimal.BigDecimal(data.getBargainAmount()) + "元");
            } else {
                mBargainAmount.setText("优家车赠送" + MyBigDecimal.BigDecimal(data.getBargainAmount()) + "元");
                mImgWx.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so onFinish cannot call finish on a destroyed screen. The player
        // is stopped and reset, and the polling executor is shut down so no more help-record
        // requests or dialogs start. The WeChat receiver is unregistered and the animator set
        // cancelled.
        super.onDestroy();
        // Stops the barrage before the rest of the cleanup.
        if (barrageView != null) {
            barrageView.destroy();
        }
        //关闭倒计时
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        //关闭背景音乐播放
        if (mediaPlayer != null) {
            mediaPlayer.stop(); // 停止播放
            mediaPlayer.reset(); // 重置媒体播放器
            mediaPlayer = null;
        }
        //关闭线程池
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        if (mWxReceiver != null) {
            unregisterReceiver(mWxReceiver);
            mWxReceiver = null;
        }
        if (mAnimSet != null) {
            mAnimSet.cancel();
            mAnimSet = null;
        }
    }
}
