/*
 * Shows three order categories as tappable rows, and each tap opens the matching order screen. The
 * charging row also passes an "isCharging" flag. On creation the screen also fetches the exam type
 * list and stores it in the shared Constants.mCourseTypeList, which this screen does not read
 * itself.
 */
package com.ixrovio.shop.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyNewOrderAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.ExaminationListBean;
import com.ixrovio.shop.bean.MyListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.order.MallOrderActivity;
import com.ixrovio.shop.ui.my.order.MyOrderActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class MyOrderNewActivity extends BaseActivity {
    private RecyclerView mRcList;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_new;
    }

    @Override
    protected String getActivityTitle() {
        return "我的订单";
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because the list is built locally and the one network call is made
        // directly with EasyHttp.
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        MyNewOrderAdapter myNewOrderAdapter = new MyNewOrderAdapter(R.layout.adapter_my_order_new);
        mRcList.setAdapter(myNewOrderAdapter);

        // These labels are also the keys the click handler switches on, so renaming a row means
        // changing the matching case too, or the tap does nothing.
        List<MyListBean> list = new ArrayList<>();
        list.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_new_order1), "充电订单"));
        list.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_new_order2), "商城订单"));
        list.add(new MyListBean(getResources().getDrawable(R.mipmap.icon_my_new_order4), "考试学习订单"));
        myNewOrderAdapter.setNewInstance(list);

        myNewOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dispatch goes by the row's display name, not its position, so reordering the
                // list does not change where a row leads.
                switch (myNewOrderAdapter.getItem(position).getName()) {
                    case "充电订单":
                        // Charging orders and exam orders open the same screen; only the
                        // "isCharging" extra set to true tells it to show charging orders.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCharging", true);
                        goActivity(MyOrderActivity.class, bundle);
                        break;
                    case "商城订单":
                        goActivity(MallOrderActivity.class);
                        break;
                    case "团购订单":
                        ToastUtils.showToast("正在开发");
                        break;
                    case "考试学习订单":
                        // Opened with no bundle, so the "isCharging" extra is absent for exam
                        // orders.
                        goActivity(MyOrderActivity.class);
                        break;
                }
            }
        });

        // Runs alongside the list; nothing on this screen waits for the result or shows a loading
        // indicator.
        EasyHttp.get(HttpUrl.examTypeList).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void success(String o) {
                ExaminationListBean examinationListBean = JSONObject.parseObject(o, ExaminationListBean.class);
                // Each success overwrites the global list, so other screens see the latest fetch;
                // on error the previous value stays and only a toast is shown.
                Constants.mCourseTypeList = examinationListBean.getData();
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
    }
}
