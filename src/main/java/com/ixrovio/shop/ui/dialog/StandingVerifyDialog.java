/*
 * Shows a centred popup that asks whether the user is registered with the identity in mData,
 * checks the user's records on the server and then shows either a success or a failure state in
 * the same views. Most of the flow runs through the two buttons: onClick reads the current label
 * of mTvNext or mTvFinish to decide the next step, and querySucceed and queryLose rewrite those
 * labels. Pressing 是 leads through queryIdentity, a check for an existing verification record, and
 * then queryHttp. The success state offers authentication; the failure state offers registration
 * and, depending on mData, manual verification.
 */
package com.ixrovio.shop.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.bean.StandingVerifyDialogBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.balance.BalanceRuleActivity;
import com.ixrovio.shop.ui.my.standing.StandingVerifyActivity;
import com.ixrovio.shop.ui.web.BaseWebViewActivity;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class StandingVerifyDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * The identity record passed in by the caller; every request, label and link in the dialog is
     * built from it.
     */
    private final StandingBean.DataBean mData;
    private TextView mTvTitle;
    private TextView mTvInquire;
    private TextView mTvInfo;
    private CheckBox mCheckbox;
    private TextView mTvUser;
    private LinearLayout mLlCheck;
    private TextView mTvNext;
    private TextView mTvFinish;
    private LinearLayout mLlLayout;
    private LinearLayout mLlInquireSucceed;
    private TextView mTvInquire2;
    /**
     * Kept as an Activity rather than the popup's Context because the agreement popup builder and
     * ShareUtils.openWxSmallProgram are both given it.
     */
    private final Activity mActivity;

    public StandingVerifyDialog(Activity context, StandingBean.DataBean data) {
        super(context);
        mActivity = context;
        this.mData = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before any text is set, because every statement below writes to a
        // view field.
        initFindView();

        SpannableString ss = new SpannableString("您是否已注册" + mData.getIdentityName() + "?");
        // The prefix 您是否已注册 is exactly 6 characters, so the colour span starts at 6 and covers
        // only the identity name; for a 4-character name it covers characters 6 to 9.
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_home)), 6, mData.getIdentityName().length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        mTvTitle.setText(ss);

        SpannableString ss2 = new SpannableString("需要您授权同意查询您在" + mData.getIdentityName() + "的数据信息后为您查询");
        // The prefix 需要您授权同意查询您在 is 11 characters, so the span from 11 to 11 plus the name length
        // colours just the identity name.
        ss2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_home)), 11, mData.getIdentityName().length()+ 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        mTvInquire.setText(ss2);
        mTvInquire2.setText("检测到您在：" + mData.getIdentityName() + "系统的注册信息");
    }

    private void initFindView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvInquire = (TextView) findViewById(R.id.tv_inquire);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mCheckbox = (CheckBox) findViewById(R.id.checkbox);
        mTvUser = (TextView) findViewById(R.id.tv_user);
        mLlCheck = (LinearLayout) findViewById(R.id.ll_check);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvFinish = (TextView) findViewById(R.id.tv_finish);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);

        mLlCheck.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mLlInquireSucceed = (LinearLayout) findViewById(R.id.ll_inquire_succeed);
        mTvInquire2 = (TextView) findViewById(R.id.tv_inquire2);
        mTvUser.setOnClickListener(this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_standing_verify;
    }

    @Override
    public void onClick(View v) {
        // The action is chosen by the button's current label, not by a separate state field, so
        // the texts here must stay identical to the ones set in querySucceed and queryLose.
        switch (v.getId()) {
            case R.id.tv_finish:
                // Only 去注册 and 否 send the user to registration: guide type 1 opens mData's H5 page
                // in a web view, and any other type opens the mini program. Every other label,
                // such as 取消 after a successful query, falls straight through to dismiss.
                if (mTvFinish.getText().toString().trim().equals("去注册") || mTvFinish.getText().toString().trim().equals("否")) {
                    if (mData.getGuideType() == 1) {
                        String h5Url = mData.getH5Url();
                        BaseWebViewActivity.actionStart(getContext(), h5Url, mData.getIdentityName());
                    } else {
                        ShareUtils.getInstance().openWxSmallProgram(mActivity, "YOUR_MINI_PROGRAM_ID");
                    }
                }
                dismiss();
                break;
            case R.id.tv_next:
                // A label with no branch here, such as 我知道了 set by queryLose, makes this button do
                // nothing and leaves the dialog open.
                if (mTvNext.getText().toString().trim().equals("是")) {
                    queryIdentity();
                } else if (mTvNext.getText().toString().trim().equals("申请人工核验")) {
                    manualVerification();
                } else if (mTvNext.getText().toString().trim().equals("信息授权并认证")) {
                    authentication();
                }
                break;
            case R.id.tv_user:
                Intent intent = new Intent(getContext(), BalanceRuleActivity.class);
                intent.putExtra("data", mData.getDataProtocol());
                intent.putExtra("title", "用户数据使用协议");
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Posts a manual-verification request for this identity. On error the message is shown as a
     * toast and the dialog stays open. On success a confirm popup appears, and confirming it
     * finishes StandingVerifyActivity and closes this dialog.
     */
    private void manualVerification() {
        ((PostRequest) EasyHttp.post(HttpUrl.saveVehicleApplyRecord)
                .params("identityId", mData.getIdentityId())
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String str) {
                        ToastUtils.showToast(str);
                    }

                    @Override
                    public void success(String info) {
                        new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true)
                                .asConfirm("", "已申请人工核验", "取消","确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        AppManager.getAppManager().finishActivity(StandingVerifyActivity.class);
                                        StandingVerifyDialog.this.dismiss();
                                    }
                                }, null, true)
                                .show();
                    }
                });
    }

    //查询验证
    private void queryIdentity() {
        // Querying requires the agreement checkbox. When it is unchecked an AgreementDialog is
        // shown instead and the method returns without sending a request; 9 and 19 bound the
        // 《用户数据使用协议》 part of the message, characters 9 to 18.
        if (!mCheckbox.isChecked()) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(new AgreementDialog(mActivity, "您是否查看并已知晓《用户数据使用协议》，点击“同意并继续”后直接进入下一步", 9, 19, new AgreementDialog.onClickListener() {
                        @Override
                        public void onItemClickListener() {
                            // Ticking the box first and then clicking mTvNext re-enters onClick
                            // with the 是 label, so the check above passes and the query runs in
                            // the same tap.
                            mCheckbox.setChecked(true);
                            mTvNext.performClick();
                        }

                        @Override
                        public void onItemShowClickListener() {
                            //用户数据使用协议
                            Intent intent = new Intent(getContext(), BalanceRuleActivity.class);
                            intent.putExtra("data", mData.getDataProtocol());
                            intent.putExtra("title", "用户数据使用协议");
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void onItemShowClickListener2() {

                        }
                    }))
                    .show();
            return;
        }
        ((GetRequest) EasyHttp.get(HttpUrl.queryVehicleApplyRecord)
                .params("identityId", mData.getIdentityId())
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String str) {
                        ToastUtils.showToast(str);
                    }

                    @Override
                    public void success(String info) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(info);
                            // A true data field means a verification record already exists, so the
                            // dialog only shows a toast and closes. False continues to the
                            // driver-information lookup in queryHttp.
                            Boolean data = jsonObject.getBoolean("data");
                            if (data) {
                                ToastUtils.showToast("当前用户此身份已存在核验的记录");
                                StandingVerifyDialog.this.dismiss();
                            } else {
                                queryHttp();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON or has no boolean data field is
                            // rethrown unchecked, so it is not shown to the user as an error
                            // message.
                            throw new RuntimeException(e);
                        }


                    }
                });

    }

    //信息授权并认证
    private void authentication() {
        ((PostRequest) EasyHttp.post(HttpUrl.saveUserIdentity)
                .params("identityId", mData.getIdentityId()).params("memberId", Constants.mUserInfo.getUserId()).timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String str) {
                        ToastUtils.showToast(str);
                    }

                    @Override
                    public void success(String info) {
                        ToastUtils.showToast("认证成功");
                        // Closes the whole verification screen as well as this dialog once the
                        // identity is saved.
                        AppManager.getAppManager().finishActivity(StandingVerifyActivity.class);
                        StandingVerifyDialog.this.dismiss();
                    }
                });
    }

    //查询接口
    private void queryHttp() {
        // With verification type 1 and api type 1, no request is sent and the dialog shows the
        // failure state.
        if (mData.getVerificationType() == 1) {
            // A network error and a data field that is a plain boolean both lead to queryLose, so
            // the failure state is shown without any toast. Only a data object that fastjson
            // parses into a non-null DataBean reaches querySucceed.
            if (mData.getApiType() != 1) {
                ((GetRequest) EasyHttp.get(HttpUrl.queryDriverInfo)
                        .params("name", Constants.mUserInfo.getName())
                        .params("mobile", Constants.mUserInfo.getMobile())
                        .params("idCard", Constants.mUserInfo.getIdCard())
                        .timeStamp(true))
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String str) {
                                queryLose();
                            }

                            @Override
                            public void success(String info) {
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(info);
                                    Object data = jsonObject.get("data");
                                    if (data instanceof Boolean) {
                                        queryLose();
                                    } else {
                                        StandingVerifyDialogBean bean = com.alibaba.fastjson.JSONObject.parseObject(info, StandingVerifyDialogBean.class);
                                        if (bean.getData() != null) {
                                            querySucceed(bean.getData());
                                        } else {
                                            queryLose();
                                        }
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        });
            } else {
                queryLose();
            }

        } else {
            ((GetRequest) EasyHttp.get(HttpUrl.queryThirdDriverInfo)
                    .params("identityId", mData.getIdentityId())
                    .params("name", Constants.mUserInfo.getName())
                    .params("mobile", Constants.mUserInfo.getMobile())
                    .params("idCard", Constants.mUserInfo.getIdCard())
                    .timeStamp(true))
                    .execute(new BaseResultCallBack<String>() {
                        @Override
                        public void error(String str) {
                            queryLose();
                        }

                        @Override
                        public void success(String info) {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(info);
                                Object data = jsonObject.get("data");
                                if (data instanceof Boolean) {
                                    queryLose();
                                } else {
                                    StandingVerifyDialogBean bean = com.alibaba.fastjson.JSONObject.parseObject(info, StandingVerifyDialogBean.class);
                                    if (bean.getData() != null) {
                                        querySucceed(bean.getData());
                                    } else {
                                        queryLose();
                                    }
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                        }
                    });
        }

    }

    //查询成功
    private void querySucceed(StandingVerifyDialogBean.DataBean data) {
        mLlCheck.setVisibility(View.GONE);
        mTvTitle.setText("查询成功");
        mTvInquire.setVisibility(View.GONE);
        mLlInquireSucceed.setVisibility(View.VISIBLE);

        mTvNext.setText("信息授权并认证");
        mTvFinish.setText("取消");

        String idCard = data.getIdCardInfo().getIdCard();
        // Keeps the first character and everything from index 17 on, with eight asterisks in
        // between. An 18-character ID card number therefore shows only its first and last
        // characters, while a shorter one makes substring(17) throw.
        idCard = idCard.substring(0, 1) + "********" + idCard.substring(17);

        // An empty plate number is shown as "/" so the bound-vehicle line is never blank.
        String carNumber = !TextUtils.isEmpty(data.getVehicleLicenseInfo().getPlateNum()) ? data.getVehicleLicenseInfo().getPlateNum() : "/";
        mTvInfo.setText("司机信息:" + data.getName() + "\n\n绑定手机号:" + Utils.phoneNumberEncrypt(data.getMobile()) + "\n\n身份证号:" + idCard + "\n\n绑定车辆:" + carNumber);
    }

    //查询失败
    private void queryLose() {
        mLlCheck.setVisibility(View.GONE);
        SpannableString ss = new SpannableString("没有查询到您的" + mData.getIdentityName() + "账号信息,您可以选择");
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_home)), 7, 7 + mData.getIdentityName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        mTvInquire.setText(ss);
        mTvTitle.setText("查询失败");
        mTvFinish.setText("去注册");
        // Only a manualCheck value above 1 offers manual verification. For 0 or 1 the label 我知道了
        // has no branch in onClick, so only the finish button closes the dialog.
        if (mData.getManualCheck() > 1) {
            mTvNext.setText("申请人工核验");
        } else {
            mTvNext.setText("我知道了");
        }
    }


}
