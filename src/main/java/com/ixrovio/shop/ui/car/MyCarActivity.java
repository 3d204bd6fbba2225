/*
 * Shows the signed-in member's vehicles in a list and lets the user open, edit, set as default or
 * delete each one. The list is fetched from queryClueVehicleList on every onResume and again after
 * each successful delete or set-default call. Each fetch replaces the adapter's items through
 * setList, so mMyCarAdapter is the one place the rows live. Click callbacks read the item at the
 * tapped position from that adapter, which initView must create before initHttp's callback can
 * fill it.
 */
package com.ixrovio.shop.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyCarAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MyCarBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class MyCarActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRcList;
    private TextView mTvAddCar;
    /**
     * Holds the rows currently shown; every position handed to the click listeners is looked up
     * here, and only initHttp's success callback replaces its contents.
     */
    private MyCarAdapter mMyCarAdapter;


    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mMyCarAdapter = new MyCarAdapter(R.layout.adapter_my_car);
        mRcList.setAdapter(mMyCarAdapter);

        // Shown in place of the rows whenever setList leaves the adapter with no items, such as
        // for a member with no cars.
        mMyCarAdapter.setEmptyView(View.inflate(mActivity,R.layout.adapter_car_empty,null));
        mMyCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Only a status above 1 opens the details screen, which treats 2 as in review, 3
                // as approved and any other value as failed; a row with status 0 or 1 does nothing
                // on tap.
                if (mMyCarAdapter.getItem(i).getStatus()>1) {
                    Bundle bundle=new Bundle();
                    bundle.putString("clueVehicleId",mMyCarAdapter.getItem(i).getId());
                    bundle.putInt("status",mMyCarAdapter.getItem(i).getStatus());
                    goActivity(MyCarDetailsActivity.class,bundle);
                }
            }
        });
        // Child clicks are reported only for views registered here, so a new button in the row
        // layout needs its id added before the listener below can see it.
        mMyCarAdapter.addChildClickViewIds(R.id.tv_authentication,R.id.checkbox,R.id.tv_delete);

        mMyCarAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.tv_authentication){
                    MyCarBean.DataBean dataBean = mMyCarAdapter.getItem(position);
                    Bundle bundle=new Bundle();
                    // The whole bean travels as a Serializable extra, so MyCarBean.DataBean must
                    // stay serializable for this screen change to work.
                    bundle.putSerializable("carData",dataBean);
                    goActivity(AddCarActivity2.class,bundle);
                }else if (view.getId()==R.id.checkbox){
                    // Sends the tapped row's id as the new default; the list shows the change only
                    // after the reload in setDefault's success callback.
                    setDefault(position);
                }else if (view.getId()==R.id.tv_delete){

                    // The item is captured when the dialog opens, so a reload before confirm cannot
                    // change which car is deleted.
                    MyCarBean.DataBean dataBean = mMyCarAdapter.getItem(position);
                    DialogUtils.getInstance().showConfirmDialog(mActivity, null, "确定删除" + dataBean.getPlateNum() + "吗?", "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteCar(dataBean);
                        }
                    });
                }
            }
        });
    }



    /**
     * Posts the car's id to removeClueDriver; on success it signals the user_info_refresh channel
     * on LiveDataBus so its observers refresh, then reloads this list, while on failure it only
     * shows the server message and leaves the rows as they were.
     */
    private void deleteCar(MyCarBean.DataBean dataBean) {
        JSONObject car = new JSONObject();
        car.put("clueVehicleId",dataBean.getId());
        EasyHttp.post(HttpUrl.removeClueDriver)
                .params("clueVehicleId", dataBean.getId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String response) {
                        LiveDataBus.get().with("user_info_refresh").postValue("");
                        initHttp();
                    }
                });



    }

    /**
     * Requests the car list for the current member, sending an empty memberId when
     * Constants.mUserInfo is null, and on success parses the body with fastjson into MyCarBean.
     */
    private void initHttp() {
        String userId="";
        if (Constants.mUserInfo !=null){
            userId=Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryClueVehicleList)
                .params("memberId", userId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String response) {
                        MyCarBean myCarBean = JSONObject.parseObject(response, MyCarBean.class);
                        // A null data field leaves the previous rows in place, while an empty list
                        // clears them and brings up the empty view.
                        if (myCarBean.getData()!=null){
                            List<MyCarBean.DataBean> data = myCarBean.getData();
                            mMyCarAdapter.setList(data);
                        }
                    }
                });
    }

    /**
     * The id is read when the checkbox is tapped, and the member id comes straight from
     * Constants.mUserInfo.
     */
    private void setDefault(int position) {
        MyCarBean.DataBean dataBean = mMyCarAdapter.getItem(position);
        EasyHttp.post(HttpUrl.setDefaultVehicle)
                .params("clueVehicleId", dataBean.getId())
                .params("memberId", Constants.mUserInfo.getUserId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void success(String response) {
                        initHttp();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made while another screen was on top, such as
        // after returning from the add screens.
        initHttp();
    }

    private void initFindView() {
        mRcList = findViewById(R.id.rc_list);
        mTvAddCar = findViewById(R.id.tv_add_car);
        mTvAddCar.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_car) {
            goActivity(AddCarActivity.class);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request is issued directly from this activity.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "我的车辆";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_car;
    }
}
