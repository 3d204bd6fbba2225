/*
 * Collects the courier company and tracking number for an order's return shipment and submits
 * them. initView stores the order id and loads the express company list. It keeps the company
 * beans and a parallel list of their names. The picker shows the names, and the chosen index maps
 * back to the bean for its code. Submitting checks both fields, posts orderId, logisticsNo and
 * logisticsCode as JSON, and on success replaces any open AfterSaleDetailsActivity with a fresh
 * one for the same order.
 */
package com.ixrovio.shop.ui.mall.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.ixrovio.publictool.utils.AppManager;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.TrackingNumberBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.order.after.AfterSaleDetailsActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递单号
 */
public class TrackingNumberActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEdLogisticsNo;
    private TextView mTvNext;
    private String mOrderId;
    private TextView mEdLogisticsCode;
    /**
     * Company code of the picked entry; this, not the displayed name, is what gets submitted.
     */
    private String mLogisticsCode;
    /**
     * Holds company names, not codes, in the same order as mTrackingNumberInfo, so picker index i
     * refers to bean i.
     */
    private ArrayList<String> mCodeList;
    private List<TrackingNumberBean.DataBean> mTrackingNumberInfo;

    @Override
    protected void initView() {
        initFindView();
        // The order id comes from the launching intent; it is sent with the submission and handed
        // on to the details screen.
        mOrderId = getIntent().getStringExtra("orderId");

        EasyHttp.get(HttpUrl.queryExpressCompanyList)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String data) {
                        TrackingNumberBean parse = JSONObject.parseObject(data, TrackingNumberBean.class);
                        // When the response has no data, both lists stay null.
                        if (parse.getData() != null) {
                            mTrackingNumberInfo = parse.getData();
                            mCodeList = new ArrayList<>();
                            for (int i = 0; i < mTrackingNumberInfo.size(); i++) {
                                mCodeList.add(mTrackingNumberInfo.get(i).getCompanyName());
                            }
                        }
                    }
                });
    }

    private void initFindView() {
        mEdLogisticsNo = (EditText) findViewById(R.id.ed_logisticsNo);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(this);
        mEdLogisticsCode = (TextView) findViewById(R.id.ed_logisticsCode);
        mEdLogisticsCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                String logisticsNo = mEdLogisticsNo.getText().toString().trim();
                if (TextUtils.isEmpty(logisticsNo)) {
                    ToastUtils.showToast("请填写快递单号");
                    return;
                }

                // Checks the company field's displayed text, which only the picker sets, and the
                // picker sets mLogisticsCode at the same time.
                if (TextUtils.isEmpty(mEdLogisticsCode.getText().toString().trim())) {
                    ToastUtils.showToast("请选择快递公司");
                    return;
                }
                // Loading is hidden again in both the error and success callbacks.
                showLoading();
                JSONObject object = new JSONObject();
                object.put("orderId", mOrderId);
                object.put("logisticsNo", logisticsNo);
                object.put("logisticsCode", mLogisticsCode);
                EasyHttp.post(HttpUrl.returnAddress)
                        .upString(object.toJSONString(), "application/json; charset=utf-8")
                        .timeStamp(true)
                        .execute(new BaseResultCallBack<String>() {
                            @Override
                            public void error(String msg) {
                                hideLoading();
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void success(String data) {
                                hideLoading();
                                ToastUtils.showToast("提交成功");
                                // Closes any details screen already open before starting a new
                                // one, so the old instance does not stay under the new one.
                                AppManager.getAppManager().finishActivity(AfterSaleDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", mOrderId);
                                goActivity(AfterSaleDetailsActivity.class, bundle);
                                finish();
                            }
                        });

                break;
            case R.id.ed_logisticsCode:
                // The picker is fed the name list; the selection callback reports its index.
                DialogUtils.getInstance().showOptionsPickerView(mActivity, mCodeList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes mTrackingNumberInfo directly because mCodeList was
                        // built from it in the same order.
                        mLogisticsCode = mTrackingNumberInfo.get(options1).getCompanyCode();
                        mEdLogisticsCode.setText(mTrackingNumberInfo.get(options1).getCompanyName());
                    }
                });
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "填写退货快递单号";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tracking_number;
    }
}
