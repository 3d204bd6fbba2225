/*
 * Collects a name, phone, SMS code, city and exam type and posts them as a JSON course
 * registration. City and exam type start from the first QuestionBankConfigBean stored with
 * LitePal, and the user can change both. The exam type comes from a picker over the list fetched
 * at startup. The city comes from CitySelectActivity, followed by an asynchronous geocode that
 * sets mCityCode to the first result's adcode. The code button checks the phone format, starts a
 * 60-second lockout and requests the SMS, and a successful registration closes the screen.
 */
package com.ixrovio.shop.ui.home.examination.course;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.bean.QuestionBankConfigBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.charging.CitySelectActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

//课程报名
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvCityName;

    private EditText mEdName;

    private EditText mEdPhone;

    private TextView mTvCode;

    private TextView mTvNext;

    /**
     * Created in initListener. Its callback is the only place the city code changes after a city
     * is picked.
     */
    private GeocodeSearch mGeocodeSearch;

    //区code
    private String mCityCode;

    private TextView mTvExamType;

    //考试类型
    private String mExamType;

    /**
     * Null until the exam type request succeeds, and the picker does nothing before then.
     */
    private List<ExaminationListBean.DataBean> mExamTypeList;


    private EditText mEdSmsCode;


    /**
     * At most one timer runs: startCountDownTime cancels the old one, and onDestroy cancels the
     * last.
     */
    private CountDownTimer mCountDownTimer;

    //获取当前城市
    private QuestionBankConfigBean mQuestionBankConfigBean;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initView() {
        initFindView();
        Intent intent = getIntent();
        intent.getIntExtra("allCity", 0);
        //获取缓存地址
        mQuestionBankConfigBean = LitePal.findFirst(QuestionBankConfigBean.class);
        // Without a cached config the exam type stays null, so signUp refuses the form until one
        // is picked. The city code also stays null until a geocode result arrives.
        if (mQuestionBankConfigBean != null) {
            mTvCityName.setText(mQuestionBankConfigBean.getCityName() + "  ");
            mCityCode = mQuestionBankConfigBean.getCityCode();
            // The type is turned into text so that the isEmpty check in signUp also covers the
            // case with no cached config.
            mExamType = mQuestionBankConfigBean.getType() + "";
            mTvExamType.setText(mQuestionBankConfigBean.getDescribe() + " ");
        }

        // Runs after the views are found, so the geocoder exists before any city result comes back
        // in onActivityResult.
        initListener();

        //获取考试类型列表
        EasyHttp.get(HttpUrl.examTypeList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        // Only the list is kept. The picker reads describe for its labels and type
                        // for the stored value.
                        ExaminationListBean mBean = JSONObject.parseObject(s, ExaminationListBean.class);
                        mExamTypeList = mBean.getData();
                    }
                });

    }

    private void initListener() {
        try {
            // GeocodeSearch's constructor can throw AMapException, which is rethrown unchecked, so
            // a failure here ends initView.
            mGeocodeSearch = new GeocodeSearch(mActivity);
            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int i) {
                    // Only the first geocode hit is used. With no hits, mCityCode keeps its
                    // earlier value. Because the search is asynchronous, a signUp sent before this
                    // callback also uses the earlier value.
                    if (result.getGeocodeAddressList() != null &&
                            result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        mCityCode = address.getAdcode();
                    }
                }
            });
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * A phone failing Utils.isPhoneNumber stops here with a toast. Otherwise the countdown starts
     * before the request, so it runs even when the request fails.
     */
    private void sendCode() {
        String phone = mEdPhone.getText().toString().trim();
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        startCountDownTime();
        showLoading();
        EasyHttp.get(HttpUrl.sendCourseRegistrationSmsCode)
                .params("mobile", phone)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void error(String e) {
                        hideLoading();
                        ToastUtils.showToast(e);
                    }

                    @Override
                    public void success(String s) {
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces any running timer so that two never update mTvCode at once. The label shows whole
     * seconds left, so 59500 ms remaining shows 59. The button stays disabled until onFinish
     * enables it again after 60 s.
     */
    private void startCountDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String remainedSecs = String.valueOf((int) (millisUntilFinished / 1000));
                if (mTvCode != null) {
                    mTvCode.setText("重新获取(" + remainedSecs + ")");
                    mTvCode.setClickable(false);
                    mTvCode.setEnabled(false);
                }

            }

            @Override
            public void onFinish() {
                if (mTvCode != null) {
                    mTvCode.setText("重新获取");
                    mTvCode.setClickable(true);
                    mTvCode.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }


    private void initFindView() {
        mTvCityName = findViewById(R.id.tv_cityName);

        mEdName = findViewById(R.id.ed_name);
        mEdPhone = findViewById(R.id.ed_phone);
        mTvCode = findViewById(R.id.tv_code);
        mTvNext = findViewById(R.id.tv_next);
        mTvCityName.setOnClickListener(this);
        mTvCode.setOnClickListener(this);

        mTvNext.setOnClickListener(this);

        mTvExamType = findViewById(R.id.tv_examType);
        mTvExamType.setOnClickListener(this);

        mEdSmsCode = findViewById(R.id.ed_sms_code);
    }


    @Override
    protected String getActivityTitle() {
        return "报名考试";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.tv_next:
                signUp();
                break;
            case R.id.tv_examType:
                // Returns without a picker until the exam type list has loaded.
                if (mExamTypeList == null) {
                    return;
                }
                // Labels are built in the same order as mExamTypeList, so options1 selects the
                // label and the type of the same entry.
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < mExamTypeList.size(); i++) {
                    strings.add(mExamTypeList.get(i).getDescribe());
                }
                DialogUtils.getInstance().showOptionsPickerView(mActivity, strings, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvExamType.setText(strings.get(options1) + " ");
                        mExamType = mExamTypeList.get(options1).getType() + "";
                    }
                });
                break;
            case R.id.tv_cityName:
                // Request code 100 is matched in onActivityResult.
                Intent intent = new Intent(mActivity, CitySelectActivity.class);
                intent.putExtra("isResidentCity", true);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Name, phone and exam type are required. The SMS code and city code are not checked here and
     * are sent as they are.
     */
    private void signUp() {
        String name = mEdName.getText().toString().trim();
        String phone = mEdPhone.getText().toString().trim();
        String smsCode = mEdSmsCode.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(mExamType)) {
            ToastUtils.showToast("请完善数据");
            return;
        }
        showLoading();
        JSONObject object = new JSONObject();
        object.put("name", name);
        object.put("phoneNumber", phone);
        object.put("city", mCityCode);
        object.put("examType", mExamType);
        object.put("smsCode", smsCode);
        // Posted as a JSON body. On success the screen closes; on error the message is shown and
        // the form stays filled.
        EasyHttp.post(HttpUrl.registration_add)
                .upString(object.toJSONString(), "application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String s) {
                        hideLoading();
                        ToastUtils.showToast(s);
                    }

                    @Override
                    public void success(String s) {
                        ToastUtils.showToast("报名成功");
                        hideLoading();
                        finish();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result for request 100 with a non-empty city name is used. The name is
        // shown at once, while the code arrives later through the geocode callback.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String city = data.getStringExtra("city");
                if (!TextUtils.isEmpty(city)) {
                    mTvCityName.setText("城市：" + city + " ");
                    if (mGeocodeSearch != null) {
                        GeocodeQuery query = new GeocodeQuery(city, "");
                        mGeocodeSearch.getFromLocationNameAsyn(query);
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the label after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

}
