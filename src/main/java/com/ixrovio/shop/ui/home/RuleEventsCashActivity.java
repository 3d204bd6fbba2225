/*
 * Shows a rule explanation in one of two modes, chosen by the "bargainId" intent extra. With no
 * bargainId, the "ruleRemark" extra is rendered as HTML in the web view. Otherwise the native
 * scroll layout is shown and filled from a bargainInfo request. Each rule row is a label view
 * (mTv1 to mTv3) paired with a value view, and both are hidden together when the response has
 * nothing for that row. The status bar and the title bar inherited from BaseActivity are restyled
 * red with a white title and a white back arrow.
 */
package com.ixrovio.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWebView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.EventsCashDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class RuleEventsCashActivity extends BaseActivity {

    private TextView mTvTitle2;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvIdentityList;
    private TextView mTvCityList;
    private TextView mTvLevelName;
    private TextView mTvRewardType;
    private TextView mTvJoinNumber;
    private NestedScrollView mLlLayout;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    /**
     * Set from the intent in initView; getHttp sends it as the request parameter.
     */
    private String bargainId;
    private AgentWebView mWebview;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "规则说明";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rule_events_cash;
    }

    @Override
    protected void initView() {
        initFindView();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.text_ED1C09)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // mRaTitle, mTvTitle and mImgLeft are not declared here; they come from the BaseActivity
        // parent.
        mRaTitle.setBackgroundColor(getResources().getColor(R.color.text_ED1C09));
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        mImgLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_left_white));
        bargainId = getIntent().getStringExtra("bargainId");
        //砍价id为null 展示h5
        String ruleRemark = getIntent().getStringExtra("ruleRemark");
        // TextUtils.isEmpty is true for both null and "", so a missing extra also selects the HTML
        // mode.
        if (TextUtils.isEmpty(bargainId)) {
            mWebview.setVisibility(View.VISIBLE);
            mTvTitle2.setText("一 砍价规则说明 一");
            WebSettings settings = mWebview.getSettings();
            settings.setJavaScriptEnabled(true);
            // JavaScript is switched on before loading. The HTML is loaded with a null base URL,
            // so it has no page origin to resolve relative links against.
            mWebview.loadDataWithBaseURL(null, ruleRemark, "text/html", "UTF-8", null);
        } else {
            mTvTitle2.setText("一 活动规则说明 一");
            mLlLayout.setVisibility(View.VISIBLE);
            // Only this branch makes the scroll layout visible, and only this branch makes a
            // network request.
            getHttp();
        }

    }

    private void getHttp() {
        EasyHttp.get(HttpUrl.bargainInfo)
                .params("bargainId", bargainId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String data) {
                        EventsCashDetailsBean bean = JSONObject.parseObject(data, EventsCashDetailsBean.class);
                        EventsCashDetailsBean.DataBean dataBean = bean.getData();

                        mTvStartTime.setText(dataBean.getStartTime());
                        mTvEndTime.setText(dataBean.getEndTime());
                        // The label mTv1 is hidden together with its value, so no label is left
                        // without content.
                        if (TextUtils.isEmpty(dataBean.getIdentityList())) {
                            mTv1.setVisibility(View.GONE);
                            mTvIdentityList.setVisibility(View.GONE);
                        } else {
                            mTvIdentityList.setText(dataBean.getIdentityList());
                        }

                        // The city row is hidden when the list is null or empty, or when
                        // isLimitCity equals 1, whatever the list holds.
                        if (dataBean.getLimitCity() == null || dataBean.getLimitCity().size() == 0 || dataBean.getIsLimitCity() == 1) {
                            mTv2.setVisibility(View.GONE);
                            mTvCityList.setVisibility(View.GONE);
                        } else {
                            //拼接字符串
                            List<EventsCashDetailsBean.DataBean.LimitCityBean> limitCity = dataBean.getLimitCity();
                            // Builds one "identityName：cityName" line per entry, joined by
                            // newlines with no trailing one. For example, two entries give
                            // "A：X\nB：Y".
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < limitCity.size(); i++) {
                                buffer.append(limitCity.get(i).getIdentityName() + "：");
                                buffer.append(limitCity.get(i).getCityName());
                                if (i != limitCity.size() - 1) {
                                    buffer.append("\n");
                                }
                            }
                            if (TextUtils.isEmpty(buffer)) {
                                mTv2.setVisibility(View.GONE);
                                mTvCityList.setVisibility(View.GONE);
                            }
                            // Runs in every case of this branch, whether or not the views were
                            // hidden just above.
                            mTvCityList.setText(buffer.toString());
                        }

                        if (TextUtils.isEmpty(dataBean.getLevelName())) {
                            mTv3.setVisibility(View.GONE);
                            mTvLevelName.setVisibility(View.GONE);
                        } else {
                            mTvLevelName.setText(dataBean.getLevelName());
                        }

                        // A rewardType of 1 shows WeChat balance payout; any other value shows the
                        // in-app account payout.
                        mTvRewardType.setText(dataBean.getRewardType() == 1 ? "微信余额打款" : "优家车账户打款");

                        // For example, joinNumber 50 and remainingNum 12 display as "50人(剩余12人)".
                        mTvJoinNumber.setText(dataBean.getJoinNumber() + "人" + "(剩余" + dataBean.getRemainingNum() + "人)");

                        // A value of 3 or 2 relabels mTv1 as "any" or "all" identities. Other
                        // values keep the layout's text, and mTv1 may already be hidden above.
                        if (dataBean.getIsLimitIdentity() == 3) {
                            mTv1.setText("活动参与身份要求(任意)");
                        } else if (dataBean.getIsLimitIdentity() == 2) {
                            mTv1.setText("活动参与身份要求(全部)");
                        }

                    }
                });
    }

    /**
     * Binds every view this class uses; initView calls it before touching any field.
     */
    private void initFindView() {
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mTvStartTime = (TextView) findViewById(R.id.tv_startTime);
        mTvEndTime = (TextView) findViewById(R.id.tv_endTime);
        mTvIdentityList = (TextView) findViewById(R.id.tv_identityList);
        mTvCityList = (TextView) findViewById(R.id.tv_cityList);
        mTvLevelName = (TextView) findViewById(R.id.tv_levelName);
        mTvRewardType = (TextView) findViewById(R.id.tv_rewardType);
        mTvJoinNumber = (TextView) findViewById(R.id.tv_joinNumber);
        mLlLayout = (NestedScrollView) findViewById(R.id.ll_layout);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mTv5 = (TextView) findViewById(R.id.tv_5);
        mWebview = (AgentWebView) findViewById(R.id.webview);
    }
}
