/*
 * Shows shipment tracking for one order: store logo, order number, carrier name, tracking number
 * and a list of tracking entries. initView reads orderId, orderNo and storeLogo from the launching
 * intent and fills the header. It then fetches the logistics data behind a loading indicator. The
 * response is kept in mData, and its logisticsInfo field, a JSON array held as a string, is parsed
 * into LogisticsBean rows for the list. onClick copies the order or tracking number and collapses
 * or expands the tracking list, keeping the expanded height in mRcLogisticsHeight between taps.
 */
package com.ixrovio.shop.ui.mall.order;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.shop.utils.RoundImgView;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ExpressInformationAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.LogisticsBean;
import com.ixrovio.shop.bean.LookLogisitcsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.GlideLoader;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class LookLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private RoundImgView mImgIcon;
    private TextView mTvOrderNo;
    private TextView mTvCopyOrderNo;
    private TextView mTvLogisticsCompany;
    private TextView mTvCopyLogisticsCompany;
    private TextView mTvLogisticsNo;
    private RecyclerView mRcLogistics;
    private TextView mTvPackUp;
    private LinearLayout mLlStoreReturnLogistics;

    private String orderNo;
    /**
     * Set from each successful response and may be null; the copy handler checks it before reading
     * the tracking number.
     */
    private LookLogisitcsBean.DataBean mData;

    /**
     * Height of the tracking list captured when it is collapsed and restored on expand. It stays 0
     * until the first collapse.
     */
    private int mRcLogisticsHeight;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        String orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        GlideLoader.load(getIntent().getStringExtra("storeLogo"), mImgIcon);
        mTvOrderNo.setText(orderNo);

        // Both callbacks hide the indicator first, so it never stays up after the request ends.
        showLoading();
        ((GetRequest) EasyHttp.get(HttpUrl.getLogistics)
                .params("orderId", orderId)
                .timeStamp(true))
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void success(String result) {
                        hideLoading();
                        LookLogisitcsBean logisitcsBean = JSONObject.parseObject(result, LookLogisitcsBean.class);
                        mData = logisitcsBean.getData();
                        if (logisitcsBean.getData() != null) {
                            // The carrier name is framed in the label by two leading spaces and a
                            // full-width colon.
                            mTvLogisticsCompany.setText("  " + logisitcsBean.getData().getLogisticsCompany() + "：");
                            mTvLogisticsNo.setText(logisitcsBean.getData().getLogisticsNo());
                            // The list and its adapter are set up only when tracking text is
                            // present. Otherwise mRcLogistics has no adapter, which the
                            // expand/collapse handler checks for.
                            if (!TextUtils.isEmpty(logisitcsBean.getData().getLogisticsInfo())) {
                                // logisticsInfo is itself a JSON array string, so it needs a
                                // second parse into LogisticsBean items.
                                List<LogisticsBean> logisticsBeans = JSONObject.parseArray(logisitcsBean.getData().getLogisticsInfo(), LogisticsBean.class);
                                mRcLogistics.setLayoutManager(new LinearLayoutManager(mActivity));
                                ExpressInformationAdapter expressInformationAdapter = new ExpressInformationAdapter(R.layout.adapter_express_information);
                                mRcLogistics.setAdapter(expressInformationAdapter);
                                expressInformationAdapter.setNewInstance(logisticsBeans);
                            }
                        }
                    }
                });
    }

    /**
     * All view fields are null until this runs, so initView calls it before loading the logo or
     * setting any text.
     */
    private void initFindView() {
        mImgIcon = (RoundImgView) findViewById(R.id.img_icon);
        mTvCopyOrderNo = (TextView) findViewById(R.id.tv_copy_orderNo);
        mTvLogisticsCompany = (TextView) findViewById(R.id.tv_logisticsCompany);
        mTvCopyLogisticsCompany = (TextView) findViewById(R.id.tv_copy_logisticsCompany);
        mRcLogistics = (RecyclerView) findViewById(R.id.rc_logistics);
        mTvPackUp = (TextView) findViewById(R.id.tv_pack_up);
        mLlStoreReturnLogistics = (LinearLayout) findViewById(R.id.ll_storeReturnLogistics);
        mTvCopyOrderNo.setOnClickListener(this);
        mTvCopyLogisticsCompany.setOnClickListener(this);
        mTvLogisticsNo = (TextView) findViewById(R.id.tv_logisticsNo);
        mTvPackUp.setOnClickListener(this);
        mTvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_logistics;
    }

    @Override
    protected String getActivityTitle() {
        return "物流状态";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pack_up://展开或收回
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRcLogistics.getLayoutParams();
                // The labels set below end in spaces, so trim() is needed for this match. When the
                // label reads 收起, the list is collapsed; otherwise it is expanded.
                if (mTvPackUp.getText().toString().trim().equals("收起")) {//收起
                    // The current height is saved before the list shrinks to a fixed 100 dp, so
                    // the expand branch can put it back.
                    mRcLogisticsHeight = mRcLogistics.getHeight();
                    layoutParams.height = Utils.dip2px(100);
                    mTvPackUp.setText("展开   ");
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_down);
                    mTvPackUp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {//展开
                    layoutParams.height = mRcLogisticsHeight;
                    mRcLogistics.setLayoutParams(layoutParams);
                    mTvPackUp.setText("收起   ");
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_up);
                    mTvPackUp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                // The adapter exists only when a response carried tracking text, so this check
                // covers a tap before data arrives or when none came.
                if (mRcLogistics.getAdapter() != null) {
                    mRcLogistics.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.tv_copy_orderNo://复制订单号
                Utils.copyContentToClipboard(orderNo, mActivity);
                break;
            // Despite its id, this button copies the tracking number from mData. It does nothing
            // until a response has set mData.
            case R.id.tv_copy_logisticsCompany://复制物流单号
                if (mData != null) {
                    Utils.copyContentToClipboard(mData.getLogisticsNo(), mActivity);
                }
                break;
            default:
                break;
        }
    }
}
