/*
 * Lists the price configuration of one station, identified by the "id" intent extra, in a
 * RecyclerView. initView sends a GET request with the station id and the current member id and
 * hands the returned list to a PriceDetailsAdapter; on error only the loading indicator is hidden
 * and the list stays empty.
 */
package com.ixrovio.shop.ui.charging.details;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PriceDetailsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.PriceDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class PriceDetailsActivity extends BaseActivity {
    private RecyclerView mRcList;
    private TextView mTvPay;
    private String mId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "价格详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_details;
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("id");
        initFindView();
        //查询站点价格详情并展示
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Local adapter captured by the callback below, so its list can be replaced when the
        // response arrives.
        PriceDetailsAdapter mPriceDetailsAdapter = new PriceDetailsAdapter(R.layout.adapter_price_details);
        mRcList.setAdapter(mPriceDetailsAdapter);
        showLoading();
        // Without logged-in user info, the memberId parameter is sent as an empty string.
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.queryStationPriceConfig)
                .timeStamp(true)//是否添加全局时间戳
                .params("id", mId)
                .params("memberId", userId)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String response) {
                        hideLoading();
                        PriceDetailsBean bean = JSONObject.parseObject(response, PriceDetailsBean.class);
                        // A response with no data leaves the adapter's current, initially empty
                        // list in place.
                        if (bean.getData() != null) {
                            List<PriceDetailsBean.DataBean> data = bean.getData();
                            mPriceDetailsAdapter.setNewInstance(data);
                        }
                    }

                    @Override
                    public void error(String e) {
                        hideLoading();
                    }
                });
    }


    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
    }

}
