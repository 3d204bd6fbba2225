/*
 * Shows the user's current city, agent and fleet, a list of other agents they can apply to move
 * to, and a list of activities. The screen loads all of this with one agentInfo request keyed by
 * the "identityId" intent extra. Tapping a button on an agent row checks that row's status and may
 * call queryFleetList, which opens a fleet-picker popup. Tapping an activity row requires login
 * and opens a detail screen chosen by the row's type codes. mData is set only when the agentInfo
 * request succeeds, and queryFleetList reads cityCode and fleetId from it, so it can only work
 * after that response has arrived.
 */
package com.ixrovio.shop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MotorcadeAdapter;
import com.ixrovio.shop.adapter.MotorcadeItemAdapter1;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.FleetListBean;
import com.ixrovio.shop.bean.MotorcadeBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.MotorcadeDialog;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.util.List;

/**
 * 车队
 */
public class MotorcadeActivity extends BaseActivity {

    private RecyclerView mRcList;
    private TextView mTvCityName;
    private TextView mTvAgentName;
    private TextView mTvFleetName;
    private RecyclerView mRcGaode;
    /**
     * The agentInfo response payload; null until the request succeeds, and queryFleetList
     * dereferences it without a check.
     */
    private MotorcadeBean.DataBean mData;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this activity makes its network calls directly.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "切换车队";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_motorcade;
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Kept as a local variable; the anonymous callbacks below capture it rather than a field.
        MotorcadeAdapter mMotorcadeAdapter = new MotorcadeAdapter(R.layout.adapter_motorcade);
        mRcList.setAdapter(mMotorcadeAdapter);

        mRcGaode.setLayoutManager(new LinearLayoutManager(mActivity));
        MotorcadeItemAdapter1 mMotorcadeItemAdapter1 = new MotorcadeItemAdapter1(R.layout.adapter_motorcade_item_1);
        mRcGaode.setAdapter(mMotorcadeItemAdapter1);
        // Read once here; the request, the child-click listener and queryFleetList all use this
        // same value.
        String identityId = getIntent().getStringExtra("identityId");
        // The click listeners are registered after this request is sent. Rows only exist once
        // success() fills the adapters, so no click can arrive before mData is set.
        EasyHttp.get(HttpUrl.agentInfo)
                .params("identityId", identityId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String data) {
                        MotorcadeBean motorcadeBean = JSONObject.parseObject(data, MotorcadeBean.class);
                        // Stored so that later fleet queries can send this response's cityCode and
                        // fleetId.
                        mData = motorcadeBean.getData();
                        mTvCityName.setText(mData.getCityName());
                        mTvAgentName.setText(mData.getAgentName());
                        mTvFleetName.setText(mData.getFleetName());
                        List<MotorcadeBean.DataBean.OtherAgentBean> otherAgent = mData.getOtherAgent();
                        // setNewInstance replaces the adapter's whole data list, so a repeated
                        // response shows no duplicate rows.
                        mMotorcadeAdapter.setNewInstance(otherAgent);

                        List<MotorcadeBean.DataBean.GaodeActivityBean> gaodeActivity = mData.getGaodeActivity();
                        mMotorcadeItemAdapter1.setNewInstance(gaodeActivity);
                    }
                });

        // onItemChildClick fires only for view ids registered here; a button left out of this call
        // gets no callback.
        mMotorcadeAdapter.addChildClickViewIds(R.id.tv_add, R.id.tv_add2);
        //单位点击事件
        mMotorcadeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MotorcadeBean.DataBean.OtherAgentBean otherAgentBean = mMotorcadeAdapter.getItem(position);
                if (view.getId() == R.id.tv_add) {
                    // Status 0 queries fleets, 2 shows the rejection reason in a dialog whose
                    // confirm does nothing, and 1 shows a "migration in progress" toast; any other
                    // value does nothing.
                    int status = otherAgentBean.getStatus();
                    if (status == 0) {
                        queryFleetList(otherAgentBean, identityId);
                    } else if (status == 2) {
                        String reason = otherAgentBean.getReason();
                        DialogUtils.getInstance().showConfirmDialog(mActivity, "驳回原因", reason, "取消", "知道了", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    } else if (status == 1) {
                        ToastUtils.showToast("车队迁移中,请迁移后申请");
                    }
                } else if (view.getId() == R.id.tv_add2) {
                    // The second button skips the status check and always queries fleets.
                    queryFleetList(otherAgentBean, identityId);
                }
            }
        });

        mMotorcadeItemAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MotorcadeBean.DataBean.GaodeActivityBean gaodeActivityBean = mMotorcadeItemAdapter1.getItem(position);
                //判断是否是登录状态
                if (!Constants.isLogin) {
                    //跳转登录
                    goActivity(LoginActivity.class);
                    // Returning here stops a logged-out user from reaching any detail screen.
                    return;
                }
                // This bundle is filled only in the activityType 5 branch; the final else branch
                // passes it empty.
                Bundle bundle = new Bundle();
                // For activityType 4 the target depends on gaodeActivityType. For example, 12
                // opens EventsDetailsActivity2 and 10 opens EventsDetailsActivity4. A code not
                // listed, such as 13, opens nothing.
                if (gaodeActivityBean.getActivityType() == 4) {
                    Bundle bundle1 = new Bundle();
                    // This branch passes the id under "activityId", while the activityType 5
                    // branches use "id".
                    bundle1.putString("activityId", gaodeActivityBean.getId());
                    if (gaodeActivityBean.getGaodeActivityType() == 1 || gaodeActivityBean.getGaodeActivityType() == 2
                            || gaodeActivityBean.getGaodeActivityType() == 3 || gaodeActivityBean.getGaodeActivityType() == 9
                            || gaodeActivityBean.getGaodeActivityType() == 11) {
                        goActivity(EventsDetailsActivity3.class, bundle1);
                    } else if (gaodeActivityBean.getGaodeActivityType() == 4 || gaodeActivityBean.getGaodeActivityType() == 12) {

                        goActivity(EventsDetailsActivity2.class, bundle1);
                    } else if (gaodeActivityBean.getGaodeActivityType() == 5) {
                        goActivity(EventsDetailsActivity5.class, bundle1);
                    } else if (gaodeActivityBean.getGaodeActivityType() == 6 ||
                            gaodeActivityBean.getGaodeActivityType() == 7 ||
                            gaodeActivityBean.getGaodeActivityType() == 8 ||
                            gaodeActivityBean.getGaodeActivityType() == 10) {
                        goActivity(EventsDetailsActivity4.class, bundle1);
                    }
                } else if (gaodeActivityBean.getActivityType() == 5) {
                    // An invite type of 1 opens EventsDetailsActivity6, and any other value opens
                    // EventsDetailsActivity7, with the same "id" extra.
                    if (gaodeActivityBean.getGaodeInviteActivityType() == 1) {
                        bundle.putString("id", gaodeActivityBean.getId());
                        goActivity(EventsDetailsActivity6.class, bundle);
                    } else {
                        bundle.putString("id", gaodeActivityBean.getId());
                        goActivity(EventsDetailsActivity7.class, bundle);
                    }
                } else {
                    // Any activityType other than 4 or 5 opens the generic details screen with no
                    // extras.
                    goActivity(EventsDetailsActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Asks for the fleets the tapped agent offers. It sends that agent's id together with the
     * user's identityId and the current cityCode and fleetId from mData.
     */
    private void queryFleetList(MotorcadeBean.DataBean.OtherAgentBean otherAgentBean, String identityId) {
        EasyHttp.get(HttpUrl.queryFleetList)
                .params("agentId", otherAgentBean.getAgentId())
                .params("identityId", identityId)
                .params("cityCode", mData.getCityCode())
                .params("fleetId", mData.getFleetId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String s) {
                        FleetListBean bean = JSONObject.parseObject(s, FleetListBean.class);
                        List<FleetListBean.DataBean> data = bean.getData();
                        // A null or empty list shows a "no fleets" toast and no popup. Otherwise a
                        // draggable popup opens, is destroyed when dismissed, and receives the
                        // current fleetId and the target agent's name.
                        if (data == null || data.size() == 0) {
                            ToastUtils.showToast("暂无车队可选择");
                            return;
                        }
                        //展示选择车队dialog
                        new XPopup.Builder(mActivity)
                                .moveUpToKeyboard(true)
                                .enableDrag(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(new MotorcadeDialog(mActivity, data, mData.getFleetId(), otherAgentBean.getAgentName()))
                                .show();
                    }
                });
    }


    /**
     * initView calls this first, because every later step uses these view fields.
     */
    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvCityName = (TextView) findViewById(R.id.tv_cityName);
        mTvAgentName = (TextView) findViewById(R.id.tv_agentName);
        mTvFleetName = (TextView) findViewById(R.id.tv_fleetName);
        mRcGaode = (RecyclerView) findViewById(R.id.rc_gaode);
    }
}
