/*
 * Shows a car model's parameter list. It reads the carModelId extra, requests that model's
 * parameter details while a loading indicator is shown, and fills a vertical list from the
 * response. The response carries the parameters as a JSON array string inside its data. That
 * string is parsed a second time into item beans before it is handed to the adapter.
 */
package com.ixrovio.shop.ui.rent;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.ArgumentAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.ArgumentBean;
import com.ixrovio.shop.bean.ArgumentItemBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class ArgumentActivity extends BaseActivity {


    private RecyclerView mRcList;

    @Override
    protected void initView() {
        initFindView();

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        ArgumentAdapter mArgumentAdapter = new ArgumentAdapter(R.layout.adapter_argument);
        mRcList.setAdapter(mArgumentAdapter);
        // The empty view stays visible when the request fails or returns no parameters, because
        // the adapter only gets data when params is non-empty.
        mArgumentAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty4, null));

        // This is null if the launching intent did not set the extra, and it is sent as the
        // request parameter unchanged.
        String carModelId = getIntent().getStringExtra("carModelId");
        showLoading();
        EasyHttp.get(HttpUrl.queryCarModelParamDetails)
                .params("carModelId", carModelId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {

                    @Override
                    public void success(String response) {

                        hideLoading();
                        ArgumentBean argumentBean = JSONObject.parseObject(response, ArgumentBean.class);

                        String params = argumentBean.getData().getParams();

                        // An empty params string leaves the adapter's current list in place
                        // instead of replacing it.
                        if (!TextUtils.isEmpty(params)) {
                            List<ArgumentItemBean> argumentItemBeans = JSONObject.parseArray(params, ArgumentItemBean.class);
                            mArgumentAdapter.setNewInstance(argumentItemBeans);
                        }


                    }

                    @Override
                    public void error(String msg) {
                        hideLoading();
                        // The loader is hidden before the toast, so a failed request does not
                        // leave the screen blocked.
                        ToastUtils.showToast(msg);

                    }
                });



    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_argument;
    }

    @Override
    protected String getActivityTitle() {
        return "参数设置";
    }
}
