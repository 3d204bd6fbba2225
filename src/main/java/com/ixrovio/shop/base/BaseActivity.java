/*
 * Base screen that wraps each subclass's layout from getLayout in a status layout inside a shared
 * frame with a title bar. onCreate builds this frame, creates the presenter and then calls
 * initView, so mPresenter is already set when initView runs; the title is applied only after
 * initView. The class implements BaseView with a loading popup that stays up for at least about
 * 500 ms. It hides the soft keyboard on taps outside the focused EditText, and at the task root it
 * sends the task to the background when back is pressed. When the "resume_app_copy_content" bus
 * event fires, it reads the clipboard one second later. If the first link there carries a "code="
 * part, it clears the clipboard, fetches the share details and shows them in a popup.
 */
package com.ixrovio.shop.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.ixrovio.publictool.NetWorkStateReceiver;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.statuslayout.StatusLayoutManager;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.MyApplication;
import com.ixrovio.shop.R;
import com.ixrovio.shop.bean.OpenShopDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.OpenShopDetailsDialog;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Set once in onCreate from createPresenter, then detached and cleared in onDestroy. It may be
     * null, and onDestroy checks for that.
     */
    protected P mPresenter;
    protected Activity mActivity;
    protected RelativeLayout mRaTitle;
    protected TextView mTvTitle, mTxtRight;
    protected ImageView mImgLeft, mImgRight;
    private FrameLayout mFrameContent;
    /**
     * Defaults to true; when false, dispatchTouchEvent skips the tap-outside check entirely.
     * Changed only through isHideKeyboard.
     */
    private boolean mIsKeyboard = true;
    private StatusLayoutManager mStatusLayoutManager;
    private LoadingPopupView loadingPopup;
    /**
     * Time in milliseconds of the most recent showLoading call, compared against the current time
     * by hideLoading to enforce a minimum display time.
     */
    private long dialogCreateTime;
    private NetWorkStateReceiver netWorkStateReceiver;
    // 剪贴板相关的权限请求码
    private int REQUEST_CODE_CLIPBOARD_PERMISSION = 123;
    /**
     * Fetched in onCreate and read by getClipboardContent, which both reads and clears the primary
     * clip through it.
     */
    private ClipboardManager mClipboardManager;

    /**
     * Called exactly once, early in onCreate, before initView; a null return is tolerated by
     * onDestroy.
     */
    protected abstract P createPresenter();

    /**
     * Runs after the status layout holding getLayout's content has been added to frame_content,
     * and before the title is set.
     */
    protected abstract void initView();

    protected abstract int getLayout();

    /**
     * Returning null hides the whole title bar; any non-null string is shown in the ellipsized
     * title view. It is called twice, so it should return the same value each time.
     */
    protected abstract String getActivityTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before setContentView, on the activity itself.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        setContentView(com.ixrovio.publictool.R.layout.activity_base);
        // setNavigationBarColor only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            //底部导航栏颜色
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        mPresenter = createPresenter();
        mActivity = this;

        mFrameContent = findViewById(com.ixrovio.publictool.R.id.frame_content);
        mRaTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mTxtRight = (TextView) findViewById(R.id.text_right);
        mImgLeft = (ImageView) findViewById(R.id.img_left);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);

        // The left image routes through leftFinish rather than calling finish directly, so
        // subclasses can override what the back arrow does.
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftFinish();
            }
        });

        // The subclass layout is not inflated directly; the status layout manager's root, which
        // holds it, is placed in the frame and switched to its content state.
        mStatusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(getLayout())
                .build();
        mFrameContent.addView(mStatusLayoutManager.getRootLayout());
        mStatusLayoutManager.showContent();

        initView();
        AppManager.getAppManager().addActivity(this);

        if (getActivityTitle() != null) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(getActivityTitle());
        } else {
            mRaTitle.setVisibility(View.GONE);
        }

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The observer is bound to this activity's lifecycle, and the posted string itself is
        // ignored. Each event schedules one clipboard read 1000 ms later on a Handler created on
        // the main thread.
        LiveDataBus.get().with("resume_app_copy_content", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getClipBoard();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Default back-arrow action, which just finishes; subclasses may override it to intercept the
     * title bar's left button.
     */
    protected void leftFinish() {
        finish();
    }

    /**
     * 重写返回按键时关闭键盘
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden only when the window's soft input mode is not STATE_HIDDEN and
        // some view has focus; in every branch super.onBackPressed runs exactly once.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                super.onBackPressed();
            }
            else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * 点击其他地方关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the tap
        // still reaches the views underneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mIsKeyboard) {
                if (isShouldHideKeyboard(v, event)) {
                    // v is non-null here because isShouldHideKeyboard returns false for a null
                    // view.
                    hideKeyboard(v.getWindowToken());
                }
            }

        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否点击其他地方关闭键盘
     */
    protected void isHideKeyboard(boolean isKeyboard) {
        mIsKeyboard = isKeyboard;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v     view
     * @param event 点击屏幕事件
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Builds the focused EditText's rectangle in window coordinates and reports true when the
        // tap falls outside it. Example: at left 40, top 200, width 300, height 50 the box is x
        // 40–340, y 200–250. A tap at (100, 220) gives false and the keyboard stays, while one at
        // (100, 400) gives true. Comparisons are strict, so a tap exactly on an edge counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A focus that is not an EditText, or no focus at all, never hides the keyboard.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token 窗口令牌
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setAdapterEmptyView(BaseQuickAdapter adapter) {

    }


    /**
     * 设置TextView的值
     * 如果是空，则设置""
     */
    public void setTextValue(TextView textView, String value) {
        // Null and empty values both end up as an empty string, so the view never shows stale
        // text.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On API 29 and above it checks the listed permission first. If that is not granted, it asks
     * for it, and the read resumes in onRequestPermissionsResult; below API 29 the clipboard is
     * read at once.
     */
    private void getClipBoard() {
        // 检查 Android 版本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // 如果是 Android 10 或者更高版本，检查权限
            if (checkSelfPermission(Manifest.permission.QUERY_ALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                requestPermissions(new String[]{Manifest.permission.QUERY_ALL_PACKAGES},
                        REQUEST_CODE_CLIPBOARD_PERMISSION);
            } else {
                // 权限已授予，可以访问剪切板
                getClipboardContent();
            }
        } else {
            // Android 10 以下版本，直接获取剪切板内容
            getClipboardContent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this class's request code is handled, and the clipboard is read only when the first
        // result is granted; a denial does nothing.
        if (requestCode == REQUEST_CODE_CLIPBOARD_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getClipboardContent();
            }
        }
    }

    /**
     * 读取剪贴板内容，若其中的链接带有分享码则清空剪贴板并展示对应的商品弹窗
     */
    private void getClipboardContent() {
        // 检查剪切板是否包含数据
        if (mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 获取剪切板数据
            ClipData clipData = mClipboardManager.getPrimaryClip();
            // 从剪切板数据中获取文本
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first clip item is read.
                CharSequence text = clipData.getItemAt(0).getText();
                if (!TextUtils.isEmpty(text.toString())){
                    String chatMessageStr = text.toString();
                    Log.d("Clipboard", "粘贴板内容：" + chatMessageStr);
                    // Text with no http or https link returns here, before the clipboard is
                    // cleared, so such content is left untouched.
                    if (extractUrls(chatMessageStr.toString()).length <= 0){
                        return;
                    }

                    // 按 "code=" 拆分第一个链接
                    String[] parts = extractUrls(chatMessageStr.toString())[0].split("code=");
                    // split breaks on every "code=". For a first link whose tail is
                    // "code=AB12&t=1", parts[1] is "AB12&t=1", so any later parameters stay in
                    // randomCode; a second "code=" would cut it there. With no "code=", randomCode
                    // stays empty.
                    String randomCode = "";
                    if (parts.length > 1) {
                        // 获取 "code=" 后面的字符串部分
                        randomCode = parts[1];
                    }

                    // The clipboard is cleared whenever a link was found, even when it has no
                    // code, so the same text is not processed again on the next bus event.
                    if (mClipboardManager != null) {
                        ClipData clipData2 = ClipData.newPlainText(null, "");
                        // 将ClipData对象设置到剪切板
                        mClipboardManager.setPrimaryClip(clipData2);
                    }
                    // Only a non-empty code triggers the details request, which also sends a
                    // timestamp parameter.
                    if (!TextUtils.isEmpty(randomCode)) {
                        //代表是分享内容
                        EasyHttp.get(HttpUrl.queryGoodShareDetails)
                                .params("randomCode", randomCode)
                                .timeStamp(true)
                                .execute(new BaseResultCallBack<String>() {
                                    // Failures are dropped without any message to the user.
                                    @Override
                                    public void error(String msg) {

                                    }
                                    @Override
                                    public void success(String t) {
                                        // Reached only when BaseResultCallBack accepted the body.
                                        // The JSON is mapped to OpenShopDetailsBean and shown in a
                                        // draggable popup that is destroyed on dismiss.
                                        OpenShopDetailsBean data = JSONObject.parseObject(t, OpenShopDetailsBean.class);
                                        new XPopup.Builder(mActivity)
                                                .moveUpToKeyboard(true) //是否移动到软键盘上面
                                                .enableDrag(true) //是否启用拖拽
                                                .isDestroyOnDismiss(true)
                                                .asCustom(new OpenShopDetailsDialog(mActivity, data))
                                                .show();
                                    }
                                });
                    }
                }
            }
        } else {
            // 剪切板没有数据
            Log.d("Clipboard", "粘贴板没有内容");
        }
    }

    /**
     * 提取消息中的链接
     */
    public String[] extractUrls(String text) {
        // 定义正则表达式模式
        Pattern pattern = Pattern.compile("(https?://\\S+)");
        Matcher matcher = pattern.matcher(text);

        // 提取链接
        ArrayList<String> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(matcher.group());
        }

        // 返回提取到的链接
        return urls.toArray(new String[0]);
    }


    @Override
    public void showLoading() {
        // The timestamp is refreshed on every call, even when the popup already exists. The popup
        // is built lazily once and reused afterwards.
        dialogCreateTime = System.currentTimeMillis();
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    // 返回键不关闭弹窗
                    .dismissOnBackPressed(false)
                    // 导航栏使用浅色样式
                    .isLightNavigationBar(true)
                    // 点击弹窗外部不关闭
                    .dismissOnTouchOutside(false)
                    // 不显示阴影背景
                    .hasShadowBg(false)
                    .asLoading("加载中");
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }
    }


    @Override
    public void hideLoading() {
        if (loadingPopup != null) {
            // The dismiss is posted to the popup's view queue. Less than 500 ms after the last
            // showLoading, it waits a further full 500 ms rather than the remainder: shown at 0
            // and hidden at 200 ms, it closes near 700 ms, while hidden at 600 ms it closes at
            // once.
            loadingPopup.post(new Runnable() {
                @Override
                public void run() {
                    //防止弹窗闪烁，设置一个弹框的最短展示时长
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the task root, back moves the whole task to the background and consumes the key
        // instead of finishing; every other key, and back elsewhere, goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isTaskRoot())//根页面，返回键回到桌面
            {
                moveTaskToBack(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onError(String error) {
        // Satisfies BaseView by showing the message as a toast.
        ToastUtils.showToast(error);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param bundle      bundle传递数据
     */
    public void goActivity(Class<?> toClazz, Bundle bundle) {
        // The application context only supplies the target component here; the start itself goes
        // through this activity.
        Intent intent = new Intent(MyApplication.getContext(), toClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 跳转页面
     *
     * @param toClazz 要跳转的页面
     */
    public void goActivity(Class<?> toClazz) {
        startActivity(new Intent(mActivity, toClazz));
    }

    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param requestCode 请求码
     */
    public void goActivity(Class<?> toClazz, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        startActivityForResult(new Intent(mActivity, toClazz), requestCode);
    }


    /**
     * 跳转页面
     *
     * @param toClazz     要跳转的页面
     * @param requestCode 请求码
     * @param bundle      bundle传递数据
     */
    public void goActivity(Class<?> toClazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, toClazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
        // Detaching lets the presenter drop its view reference, and clearing the field stops later
        // use after destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
