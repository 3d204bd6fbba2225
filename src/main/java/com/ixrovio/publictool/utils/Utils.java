/*
 * Static helpers for an Android app: joining and splitting strings, trimming money text, regex
 * checks, comparing version strings, formatting durations, keyboard and system-bar handling,
 * package lookups, system intents and PNG encoding of bitmaps. Every method except
 * isValidLicensePlate is static, and the only shared state is lastClickTime, which isFastClick
 * reads and overwrites on every call. Version and dp/px helpers take their context from
 * BaseApplication.getContext() rather than a parameter. VersionComparison parses each
 * dot-separated part through getValue. getNavHeight calls isNavigationBarShowing, which first
 * calls checkDeviceHasNavigationBar.
 */
package com.ixrovio.publictool.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixrovio.publictool.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Minimum gap in milliseconds between two calls for isFastClick to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the latest isFastClick call, shared by every caller, so a call from any screen
     * resets the gap for all of them. It starts at 0, so the first call always returns true.
     */
    private static long lastClickTime;

    /**
     * 距上次调用已超过间隔时返回true
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        // The timestamp is overwritten even when this test fails, so steady tapping keeps
        // blocking: calls at t=0, 500 and 1200 ms give true, false, false, because 1200-500 is
        // only 700.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentTime;
        return flag;
    }

    public static String listChangeComma4(List<String> list) {
        // Null and empty lists both give ""; for example ["a","b"] becomes "a、b".
        if (list != null && list.size() > 0) {
            return String.join("、", list);
        }
        return "";
    }

    public static String listChangeComma5(List<String> list) {
        if (list != null && list.size() > 0) {
            return String.join("或", list);
        }
        return "";
    }

    public static ArrayList<String> commaChangeList(String string) {
        // Null or empty input gives a new empty mutable list rather than null.
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        // String.split drops trailing empty strings, so "a,b," gives [a, b], while ",a" keeps a
        // leading "".
        String[] array = string.split(",");
        return new ArrayList<String>(Arrays.asList(array));

    }

    public static String formattingMoney(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }

        // Only an exact "00" fraction is removed: "12.00" becomes "12", while "12.50", "12.0" and
        // "12" come back unchanged.
        String[] array = price.split("\\.");
        if (array.length > 1) {
            if (array[1].equals("00")) {
                price = array[0];
            } else {
                return price;
            }
        }
        return price;
    }

    public static String listChangeComma(List<String> list) {
        if (list != null && list.size() > 0) {
            // Same null and empty handling as the other join helpers; only the separator differs,
            // here ",".
            return String.join(",", list);
        }
        return "";
    }

    public static String listChangeComma2(List<String> list) {
        if (list != null && list.size() > 0) {
            // Joins with a single space, for example ["a","b"] gives "a b".
            return String.join(" ", list);
        }
        return "";
    }

    public static String listChangeComma3(List<String> list) {
        if (list != null && list.size() > 0) {
            // Joins with "-", for example ["a","b"] gives "a-b".
            return String.join("-", list);
        }
        return "";
    }

    public boolean isValidLicensePlate(String licensePlate) {
        String regex = "^[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5}$";
        return licensePlate.matches(regex);
    }

    /**
     * 判断VIN码是否有效
     */
    public static boolean isValidVin(String vin) {
        // Null gives false; otherwise exactly 17 uppercase letters or digits are needed, so
        // lowercase input fails.
        return vin != null && vin.matches("^[A-Z\\d]{17}$");
    }

    /**
     * 聚焦并且展示键盘
     */
    public static void showInput(final Activity activity, final EditText et) {
        // The 500 ms delay gives the view time to attach before focus and the keyboard are
        // requested.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                // Moves the cursor to the end of the existing text.
                et.setSelection(et.getText().toString().length());
            }
        }, 500);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获取软件版本名
     */
    public static String getVersionName() {
        // getPackageInfo returns null when the lookup throws, and this dereference would then
        // fail.
        return getPackageInfo(BaseApplication.getContext()).versionName;
    }

    /**
     * 获取软件版本号
     */
    public static int getVersionCode() {
        // Reads the integer version code from the same PackageInfo lookup as getVersionName.
        return getPackageInfo(BaseApplication.getContext()).versionCode;
    }

    /**
     * 比较版本号
     */
    public static int VersionComparison(String version1, String version2) {
        // Null or empty versions throw IllegalArgumentException. A non-numeric or empty part, as
        // in "1..2", makes getValue throw NumberFormatException.
        if (version1 == null || version1.length() == 0 || version2 == null || version2.length() == 0) {
            throw new IllegalArgumentException("Invalid parameter!");
        }
        int index1 = 0;
        int index2 = 0;
        // Compares the versions part by part as integers, so "1.2.10" is greater than "1.2.9"
        // because 10 > 9.
        while (index1 < version1.length() && index2 < version2.length()) {
            int[] number1 = getValue(version1, index1);
            int[] number2 = getValue(version2, index2);
            if (number1[0] < number2[0]) {
                return -1;
            } else if (number1[0] > number2[0]) {
                return 1;
            } else {
                // getValue returns the index of the dot or the end, so adding 1 moves to the start
                // of the next part.
                index1 = number1[1] + 1;
                index2 = number2[1] + 1;
            }
        }
        // Once all shared parts are equal, the version with parts left over is greater: "1.2"
        // against "1.2.0" gives -1.
        if (index1 >= version1.length() && index2 >= version2.length()) {
            return 0;
        }
        if (index1 < version1.length()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns {value of the part starting at index, index of the dot that ends it or the string
     * length}. For "1.25.3" at index 2 it returns {25, 4}.
     */
    public static int[] getValue(String version, int index) {
        int[] value_length = new int[2];
        StringBuilder sBuilder = new StringBuilder();
        while (index < version.length() && version.charAt(index) != '.') {
            sBuilder.append(version.charAt(index));
            index++;
        }
        value_length[0] = Integer.parseInt(sBuilder.toString());
        value_length[1] = index;
        return value_length;
    }

    /**
     * 获取当前应用的包名
     *
     * @return 包名，获取失败时返回null
     */
    public synchronized static String getPackageName(Context context) {
        // Both the class-wide lock from synchronized and this lookup run on every call; any
        // failure is printed and null is returned.
        try {
            PackageInfo packageinfo = null;
            packageinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageinfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Any exception leaves pi null, and callers get null.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int statusBarHeight = 0;
        // A missing dimen resource leaves the height at 0.
        if (statusBarHeightId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        return statusBarHeight;
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    /**
     * 复制内容到剪贴板
     */
    public static void copyContentToClipboard(String string, Context context) {
        // Null or empty text is ignored, with no clipboard change and no toast.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", string);
        clipboard.setPrimaryClip(clip);
        // A toast confirms the copy after the clip is set.
        ToastUtils.showToast("已复制到剪贴板");
    }

    /**
     * 获取系统型号
     */
    public static String getSystemModel() {
        // Returns the device model string reported by the OS.
        return android.os.Build.MODEL;
    }

    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the platform bool resource; if it is missing, the default is false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // Reads a hidden system property by reflection: "1" forces false, "0" forces true, and
            // any other value or any exception keeps the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * Returns false when the device has no navigation bar or the SDK is below 17.
     */
    public static boolean isNavigationBarShowing(Context context) {
        boolean show = false;
        if (checkDeviceHasNavigationBar(context)) {
            if (Build.VERSION.SDK_INT >= 17) {
                String string;
                // The brand picks which global setting to read; two brands share a key, and
                // unknown brands use the first key.
                if (Build.BRAND.equalsIgnoreCase("HUAWEI")) {
                    string = "navigationbar_is_min";
                } else if (Build.BRAND.equalsIgnoreCase("XIAOMI")) {
                    string = "force_fsg_nav_bar";
                } else if (Build.BRAND.equalsIgnoreCase("VIVO")) {
                    string = "navigation_gesture_on";
                } else if (Build.BRAND.equalsIgnoreCase("OPPO")) {
                    string = "navigation_gesture_on";
                } else {
                    string = "navigationbar_is_min";
                }
                // A missing setting reads as 0, which counts as showing.
                show = Settings.Global.getInt(context.getContentResolver(), string, 0) == 0;
            }
        }
        return show;
    }

    public static int getNavHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height is 0 unless the dimen exists and isNavigationBarShowing agrees.
        if (resourceId > 0 && isNavigationBarShowing(context)) { //判断资源是否存在并且是否需要显示
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dip2px(float dpValue) {
        // The cast truncates: 10.5 dp at density 2 gives 21, and 10.3 dp at density 3 gives 30
        // from 30.9.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, BaseApplication.getContext().getResources().getDisplayMetrics());
    }

    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 31 px at density 3 gives 10.33 + 0.5, which becomes
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 隐藏底部导航栏
     */
    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 pass View.GONE as the system UI visibility flags of the decor view.
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = activity.getWindow();
            // From API 19 the flags go through the window's layout params and take effect only
            // after setAttributes.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 手机号码加密
     */
    public static String phoneNumberEncrypt(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Keeps the first two and the characters from index 9 on: "13812345678" becomes
        // "13*******78". Text that is not empty but shorter than 9 characters makes substring
        // throw.
        String prefix = phoneNumber.substring(0,2);
        String suffix = phoneNumber.substring(9,phoneNumber.length());
        return prefix+"*******"+suffix;
    }

    /**
     * 正则表达式:验证手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Eleven digits: a 1, then 3 to 9, then nine more digits.
        String REGEX_MOBILE_SIMPLE = "^1[3-9]\\d{9}$";
        return Pattern.compile(REGEX_MOBILE_SIMPLE).matcher(phoneNumber).matches();
    }

    /**
     * 毫秒转分钟+秒
     */
    public static String msToM(int ms) {
        String mss = "";
        // Whole minutes and the remaining seconds; leftover milliseconds are dropped.
        int minSplit = (ms  / 1000) / 60;
        int secondSplit = (ms  / 1000) % 60;
        // Durations under one second show as "00:01" instead of "00:00".
        if (minSplit == 0 && secondSplit == 0) {
            secondSplit = 1;
        }
        // Pads to two digits: 65000 ms gives "01:05". Minutes are not capped, so 6000000 ms gives
        // "100:00".
        if (minSplit < 10) {
            mss += "0"+minSplit+":";
        } else {
            mss += minSplit+":";
        }
        if (secondSplit < 10) {
            mss += "0"+secondSplit;
        } else {
            mss += secondSplit;
        }
        return mss;
    }

    /**
     * 毫秒转小时+分钟
     */
    public static String getTimeStr(long time) {
        // Splits into days, hours and minutes; seconds are computed but not shown in this format.
        long day = time / 86400000;
        long hour = (time - (day * 86400000)) / 3600000;
        long minute = (time - (day * 86400000) - (hour * 3600000)) / 60000;
        long second = (time - (day * 86400000) - (hour * 3600000) - (minute * 60000)) / 1000;
        StringBuilder sb = new StringBuilder();
        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            sb.append(0);
        }
        sb.append(hourStr);
        sb.append("时");
        String minuteStr = String.valueOf(minute);
        // 0 + minuteStr is string concatenation, so single digits gain a leading zero.
        sb.append(minuteStr.length() == 1 ? 0 + minuteStr : minuteStr);
        sb.append("分");

        String timeReturn=null;
        // Days are prefixed only when non-zero: 90061000 ms (1 day, 1 h, 1 min, 1 s) gives
        // "1天01时01分".
        if(day==0){
            timeReturn=sb.toString();
        }else{
            timeReturn=String.valueOf(day)+"天"+sb.toString();
        }
        return timeReturn;
    }

    /**
     * 毫秒转时分秒
     */
    public static String getTimeStr3(long time){
        // Same split as getTimeStr, but seconds are appended too.
        long day = time / 86400000;
        long hour = (time - (day * 86400000)) / 3600000;
        long minute = (time - (day * 86400000) - (hour * 3600000)) / 60000;
        long second = (time - (day * 86400000) - (hour * 3600000) - (minute * 60000)) / 1000;
        StringBuilder sb = new StringBuilder();
        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            sb.append(0);
        }
        sb.append(hourStr);
        sb.append("时");
        String minuteStr = String.valueOf(minute);
        sb.append(minuteStr.length() == 1 ? 0 + minuteStr : minuteStr);
        sb.append("分");

        // 秒
        String secondStr = String.valueOf(second);
        sb.append(secondStr.length() == 1 ? 0 + secondStr : secondStr);
        sb.append("秒");
        String timeReturn=null;
        if(day==0){
            timeReturn=sb.toString();
        }else{
            // Here a space follows the day count: 90061000 ms gives "1天 01时01分01秒".
            timeReturn=String.valueOf(day)+"天 "+sb.toString();
        }
        return timeReturn;
    }

    public static String getTimeStr2(long time){
        // Same split into day, hour, minute and second as the other two formatters.
        long day = time / 86400000;
        long hour = (time - (day * 86400000)) / 3600000;
        long minute = (time - (day * 86400000) - (hour * 3600000)) / 60000;
        long second = (time - (day * 86400000) - (hour * 3600000) - (minute * 60000)) / 1000;

        StringBuffer sb = new StringBuffer();

        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) sb.append(0);
        sb.append(hourStr);
        sb.append(":");

        String minuteStr = String.valueOf(minute);
        sb.append(minuteStr.length() == 1 ? 0 + minuteStr : minuteStr);
        sb.append(":");

        String secondStr = String.valueOf(second);
        // Produces hh:mm:ss, padding each part to two digits.
        sb.append(secondStr.length() == 1 ? 0 + secondStr : secondStr);

        String timeReturn=null;
        if(day==0){
            timeReturn=sb.toString();
        }else{
            // 90061000 ms gives "1天 01:01:01"; hours never exceed 23 because whole days are split
            // off first.
            timeReturn=String.valueOf(day)+"天 "+sb.toString();
        }
        return timeReturn;
    }

    /**
     * 跳转应用权限设置详情
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the settings screen.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app-details action with a package: URI; lower APIs target the
        // settings app's class directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(context), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName(context));
        }
        // getPackageName may return null, which leaves the package name out of the data or extra.
        context.startActivity(localIntent);
    }

    /**
     * 将bitmap以PNG格式转为字节数组
     *
     * @param recycleSelf 是否回收自己
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycleSelf) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycleSelf) {
            // Recycling happens after compress, so the bytes are already in output before the
            // bitmap is freed.
            bmp.recycle();
        }
        // Close failures are only printed; the byte array is taken before the close and returned
        // either way.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
