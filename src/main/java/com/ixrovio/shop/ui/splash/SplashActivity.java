/*
 * Startup screen that restores the saved session and routes onward, then closes itself. It reads
 * the login flag from the user-info preferences into Constants. When logged out it wipes that
 * store; otherwise it rebuilds the bearer token and the cached user object. A separate privacy
 * flag then picks between the main screen and the first-run consent screen.
 */
package com.ixrovio.shop.ui.splash;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.UserInfoBean;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        // The flag is stored in the shared Constants so the rest of the app reads login state from
        // there.
        Constants.isLogin = SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.isLogin);
        if (!Constants.isLogin){
            //清空登录标识
            SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
        }else {
            // The token is saved without a prefix and gets "Bearer " added here. An empty saved
            // token leaves Constants.mToken unchanged.
            if (!TextUtils.isEmpty(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN))){
                Constants.mToken = "Bearer " + SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN);
            }

            if (!TextUtils.isEmpty(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.user_info))){
                // The cached user info is the JSON of the whole response wrapper, and only its
                // data part is kept.
                UserInfoBean infoBean = JSONObject.parseObject(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.user_info), UserInfoBean.class);
                Constants.mUserInfo = infoBean.getData();
            }


        }

        boolean privacy_declaration = SPUtils.init(SPKey.PERMISSION_APPLICATION).getBoolean(SPKey.PERMISSION_APPLICATION_NAME);
        if (privacy_declaration){
            //跳到主页面
            goActivity(MainActivity.class);
        }else {
            //第一次进入去权限页面
            goActivity(WarmReminderActivity.class);
        }


        // Closing the splash after starting the next screen keeps it out of the back stack, so
        // pressing back never returns here.
        finish();
    }
}
