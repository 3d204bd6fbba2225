/*
 * Shows the user's delivery addresses and handles the per-row actions: use, set default, copy and
 * edit. The list is reloaded in every onResume by posting the goods ids from the "data" extra, so
 * changes made in CompileAddressActivity appear when the user comes back. Choosing "use" returns
 * the row to the caller with result code 100. The add row opens CompileAddressActivity with no
 * extras, which puts it in add mode.
 */
package com.ixrovio.shop.ui.mall.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.DeliveryAddressAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.GoodsSkuInfoBean;
import com.ixrovio.shop.bean.ShopAddressListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {






    private RecyclerView mRcList;
    private LinearLayout mLlLayout;
    private DeliveryAddressAdapter mDeliveryAddressAdapter;
    /**
     * The goods passed in by the caller; null when the extra is absent, in which case an empty
     * goods id list is sent.
     */
    private ArrayList<GoodsSkuInfoBean> mGoodsSkuInfoList;

    @Override
    protected String getActivityTitle() {
        return "地址";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deliver_address;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        // Defaults to false when the extra is missing. The flag is handed to the adapter.
        boolean isShowUse = getIntent().getBooleanExtra("showUse",false);
        /*
        查看规格数据
         */
        mGoodsSkuInfoList = (ArrayList<GoodsSkuInfoBean>) getIntent().getSerializableExtra("data");
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mDeliveryAddressAdapter = new DeliveryAddressAdapter(R.layout.adapter_delivery_address,isShowUse);
        mRcList.setAdapter(mDeliveryAddressAdapter);
        // Shown by the adapter whenever it has no rows.
        mDeliveryAddressAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_address_empty, null));
        // BaseQuickAdapter only reports child clicks for registered ids, so a new clickable view
        // in the row layout must be added here too.
        mDeliveryAddressAdapter.addChildClickViewIds(R.id.tv_use,R.id.checkbox,R.id.tv_copy,R.id.tv_edit);
        mDeliveryAddressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShopAddressListBean.DataBean item = mDeliveryAddressAdapter.getItem(position);
                if(view.getId() == R.id.tv_use){
                    Intent intent = new Intent();
                    intent.putExtra("data",item);
                    // The caller gets the selected row under "data" with result code 100, and the
                    // screen closes.
                    setResult(100,intent);
                    finish();
                }else if(view.getId() == R.id.checkbox){
                    setDefault(item);
                }else if(view.getId() == R.id.tv_copy){
                    // Region and detail text are joined with no separator before copying.
                    Utils.copyContentToClipboard(item.getRegionAddress()+item.getDetailsAddress(),mActivity);
                }else if(view.getId() == R.id.tv_edit){
                    // Passing the row as "data" makes CompileAddressActivity open in update mode
                    // with its fields prefilled.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",item);
                    goActivity(CompileAddressActivity.class,
                            bundle);
                }
            }
        });
    }

    /**
     * 设为默认
     */
    private void setDefault(ShopAddressListBean.DataBean item) {
        // Posts the row id. On success the whole list is reloaded, so every row's default state
        // comes from the server again. On failure the code only hides loading.
        EasyHttp.post(HttpUrl.setDefaultAddress)
                .params("id",item.getId())
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {
                        getAddressList();
                        ToastUtils.showToast("设置成功");
                    }

                    @Override
                    public void error(String error) {
                        hideLoading();
                    }
                });
    }

    private void initFindView() {
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mLlLayout = (LinearLayout) findViewById(R.id.ll_layout);
        mLlLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again whenever the screen returns to the foreground, for example after the edit
        // screen closes, so saved changes are fetched.
        getAddressList();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // The ids follow the order of the passed goods; with no goods the list is empty, but it is
        // still sent.
        ArrayList<String> goodsIdList = new ArrayList<>();
        if(mGoodsSkuInfoList != null){
            for (int i = 0; i < mGoodsSkuInfoList.size(); i++) {
                goodsIdList.add(mGoodsSkuInfoList.get(i).getGoodsId());
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsIdList",goodsIdList);
        EasyHttp.post(HttpUrl.getAddressList)
                .upString(jsonObject.toJSONString(),"application/json; charset=utf-8")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        // On failure only a toast is shown; the adapter keeps its previous rows.
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String result) {
                        ShopAddressListBean shopAddressListBean = JSONObject.parseObject(result,ShopAddressListBean.class);
                        List<ShopAddressListBean.DataBean> infoList = shopAddressListBean.getData();
                        // The adapter's rows are replaced with the list from the response.
                        mDeliveryAddressAdapter.setNewInstance(infoList);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ll_layout){
            // Opening without extras leaves mData null in CompileAddressActivity, so it creates a
            // new address.
            goActivity(CompileAddressActivity.class);
        }
    }
}
