/*
 * Hosts a QR code scanner: a capture fragment with a custom camera layout fills the container, and
 * a tap on a layout toggles the flashlight. The analyze callback closes the activity once a scan
 * succeeds or fails, showing an error toast for a failed, empty or non-JSON result.
 */
package com.ixrovio.shop.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity extends BaseActivity {

    private LinearLayout mLinear1;
    private FrameLayout mFlMyContainer;
    private FrameLayout mActivitySecond;
    /**
     * This is static, so the torch state is shared by every instance of this screen and outlives
     * it. The click handler reads it to decide whether to turn the light on or off.
     */
    public static boolean isOpen = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_second;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        /**
         * 执行扫面Fragment的初始化操作
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is attached before the fragment is committed, so it is in place when
        // scanning starts.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        mLinear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
            }
        });
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty result is treated like a failed scan: a toast, then the activity closes.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showToast("扫码异常!");
                SecondActivity.this.finish();
                return;
            }
            // The scanned text is only logged and checked to parse as a JSON object; the parsed
            // object is discarded, and the activity closes whether or not the check passes.
            KLog.d(result);
            try {
                // 校验扫码结果是否为JSON
                new JSONObject(result);
            } catch (JSONException e) {
                ToastUtils.showToast("扫码异常！");
                SecondActivity.this.finish();
                e.printStackTrace();
            }
            SecondActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast("扫码异常！");
            SecondActivity.this.finish();
        }
    };

    private void initFindView() {
        mLinear1 = (LinearLayout) findViewById(R.id.linear1);
        mFlMyContainer = (FrameLayout) findViewById(R.id.fl_my_container);
        mActivitySecond = (FrameLayout) findViewById(R.id.activity_second);
    }


}
