/*
 * Holds app-wide state in mutable static fields and two navigation helpers that read and change
 * it. The fields cover the auth token, the login flag, the user info, the last location, exam fees
 * and cached lists, and any screen can read or change them. LoginOut sends a DELETE for the token
 * and then runs the same teardown whether the request succeeds or fails. That teardown clears
 * stored data and static state, closes every activity and opens the login screen.
 * startPathActivity turns a path string into a home tab switch, a login prompt, an exam lookup or
 * an activity launch by class name, in that order of checks.
 */
package com.ixrovio.shop.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.MyApplication;
import com.ixrovio.shop.bean.ChargingScreenItemBean;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.bean.LaseExamBean;
import com.ixrovio.shop.bean.PracticeTestCacheBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.home.examination.ExaminationHomeActivity;
import com.ixrovio.shop.ui.home.examination.ExaminationListActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

/**
 * 常量
 */
public class Constants {
    public static String sBaseUrl = "";

    /**
     * Starts as a Basic credential value, and LoginOut puts it back to this same value before it
     * sends the token DELETE.
     */
    public static String mToken = "Basic  YOUR_CLIENT_CREDENTIALS";

    /**
     * Read by startPathActivity to decide whether a path needs the login screen first; LoginOut
     * sets it back to false on both outcomes.
     */
    public static boolean isLogin = false;

    public static int Environmental = 3000;

    // 是否显示顺序练习题的答题技巧
    public static boolean is_show_Answer_skills;
    public static boolean is_show_Answer_skills_place;
    /**
     * startExamination uses this city and ad code only when the server's last exam has no city; if
     * it is null, no city is written.
     */
    public static AMapLocation mLocation;

    // 考试费用
    public static int mExam_Fee_Day;
    public static double mExam_Fee_Amount;
    public static int mExam_Fee_Day2;
    public static double mExam_Fee_Amount2;

    // socket地址
    public static String mSocketIp="";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Set to null by LoginOut.
     */
    public static UserInfoBean.DataBean mUserInfo;

    // 运输方式：0无 1当天发货 2 24小时发货 3 48小时发货 4 一周内发货 5 预售
    public static String[] deliveryTime = new String[]{"","当天发货","24小时发货","48小时发货","一周内发货","预售"};

    public static List<ExaminationListBean.DataBean> mCourseTypeList = null;

    /**
     * Both lists start null, so readers must check for null before use.
     */
    public static List<ChargingScreenItemBean.DataBean> rental_vehicle_age_list=null;
    public static List<ChargingScreenItemBean.DataBean> rental_vehicle_lease=null;

    /**
     * The token is reset at once, before any reply, so it holds its initial value while the
     * request is in flight and afterwards.
     */
    public static void LoginOut(){
        Constants.mToken = "Basic  YOUR_CLIENT_CREDENTIALS";
        EasyHttp.<String>delete(HttpUrl.oauth2_token)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String response) {
                        // Clears the user info store and both sequential question stores, so the
                        // next account starts without the previous user's progress.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
                        SPUtils.init(SPKey.SEQUENTIAL_QUESTION).clear();
                        SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();
                        Constants.mUserInfo = null;
                        Constants.isLogin = false;
                        // Removes every row of the three LitePal tables, including the question
                        // bank config that startExamination reuses.
                        LitePal.deleteAll(UserInfoBean.class);
                        LitePal.deleteAll(QuestionBankConfigBean.class);
                        LitePal.deleteAll(PracticeTestCacheBean.class);
                        // Every activity is finished before login opens, so the back stack cannot
                        // return to a logged-in screen.
                        AppManager.getAppManager().finishAllActivity();
                        //清除本页面 open新页面
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        // The start uses the application context rather than an activity, and
                        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }

                    @Override
                    public void success(String response) {
                        // This is the same teardown as the error branch, so a change to one must
                        // also be made to the other.
                        SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
                        SPUtils.init(SPKey.SEQUENTIAL_QUESTION).clear();
                        SPUtils.init(SPKey.PLACE_SEQUENTIAL_QUESTION).clear();
                        Constants.mUserInfo = null;
                        Constants.isLogin = false;
                        LitePal.deleteAll(UserInfoBean.class);
                        LitePal.deleteAll(QuestionBankConfigBean.class);
                        LitePal.deleteAll(PracticeTestCacheBean.class);
                        AppManager.getAppManager().finishAllActivity();
                        //清除本页面 open新页面
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }
                });
    }

    /**
     * Example: an empty path with msg "x" shows a toast and returns. "home.MallFragment" posts 1
     * even when logged out. Any unknown path while logged out opens login, and the requested path
     * is dropped.
     */
    public static void startPathActivity(Activity activity, String path, String msg) {
        if (TextUtils.isEmpty(path)) {
            if (!TextUtils.isEmpty(msg))
                ToastUtils.showToast(msg);
            return;
        }

        // The two tab paths are checked before the login test so they work when logged out. The
        // values posted, 2 and 1, are the home page positions, and postValue delivers them
        // asynchronously.
        if (path.equals("home.ChargingFragment")) {
            //第三页充电站
            LiveDataBus.get().with(LiveDataBusKey.SET_CURRENTITEM).postValue(2);
        } else if (path.equals("home.MallFragment")) {
            //第二页商城
            LiveDataBus.get().with(LiveDataBusKey.SET_CURRENTITEM).postValue(1);
        } else if (!isLogin) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else if (path.equals("com.ixrovio.shop.ui.home.examination.ExaminationHomeActivity")) {
            // The exam entry makes a server call first, which decides between the home screen and
            // the list screen.
            startExamination(activity);
        } else {
            Intent intent = new Intent();
            // Any other path is taken as a full activity class name inside this package; an
            // unknown name is ignored.
            ComponentName homeComponentName = new ComponentName("com.ixrovio.shop", path);
            // The package name is fixed, so the path must name an activity declared by this app.
            intent.setComponent(homeComponentName);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * On error nothing opens, so a failed request leaves the user on the current screen.
     */
    private static void startExamination(Activity mContext) {
        EasyHttp.get(HttpUrl.lastExam)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                             @Override
                             public void success(String response) {
                                 LaseExamBean bean = JSONObject.parseObject(response, LaseExamBean.class);
                                 // A missing data object, or an allCity of zero or less, sends the
                                 // user to the list screen instead of the exam home.
                                 if (bean.getData() != null && bean.getData().getAllCity() > 0) {
                                     LaseExamBean.DataBean data = bean.getData();
                                     // 设置题库信息
                                     QuestionBankConfigBean configBean = LitePal.findFirst(QuestionBankConfigBean.class);
                                     if (configBean == null)
                                         configBean = new QuestionBankConfigBean();
                                     configBean.setFirst(false);
                                     // For example, allCity 1 gives page position 1, and allCity 2
                                     // gives page position 0.
                                     if (data.getAllCity() == 1)
                                         configBean.setViewPagePosition(1);
                                     else
                                         configBean.setViewPagePosition(0);
                                     // When the city is empty and no location is known, the city
                                     // fields keep whatever the reused row already held.
                                     if (TextUtils.isEmpty(data.getCity())) {
                                         if (Constants.mLocation!=null) {
                                             configBean.setCityName(Constants.mLocation.getCity());
                                             configBean.setCityCode(Constants.mLocation.getAdCode());
                                         }
                                     } else {
                                         configBean.setCityName(data.getCityName());
                                         configBean.setCityCode(data.getCity());
                                     }
                                     configBean.setType(data.getType());
                                     // The config is saved before the activity starts, so the
                                     // stored values are current when the screen opens.
                                     configBean.save();

                                     Intent intent = new Intent(mContext, ExaminationHomeActivity.class);
                                     mContext.startActivity(intent);
                                 } else {
                                     Intent intent = new Intent(mContext, ExaminationListActivity.class);
                                     mContext.startActivity(intent);
                                 }
                             }

                             @Override
                             public void error(String msg) {
                             }
                         }
                );

    }
}
