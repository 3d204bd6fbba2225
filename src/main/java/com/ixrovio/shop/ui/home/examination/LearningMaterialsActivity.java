/*
 * Lists study materials for one exam and sends each tap either to a purchase screen or to a detail
 * view. The exam id, a scope value and a charge flag come from the launching intent. The id is
 * sent as a query parameter to the information endpoint, and the parsed list fills the adapter.
 * When the materials are charged, any tap opens PurchaseInterestActivity with the scope and exam
 * id; otherwise the tapped item itself goes to LearningMaterialsDetailsActivity.
 */
package com.ixrovio.shop.ui.home.examination;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.LearningMaterialsAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.LearningMaterialsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;

import java.util.List;

public class LearningMaterialsActivity extends BaseActivity {

    private RecyclerView mRcTvLearningMaterials;
    private LinearLayout mLlTvLearningMaterials;
    private LearningMaterialsAdapter mLearningMaterialsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "学习资料";
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_learning_materials;
    }


    /**
     * Scope from the intent extra "allCity", 0 if absent; it is passed unchanged to the purchase
     * screen, where 2 selects the second price tier and any other value the first.
     */
    private int mAllCity;

    @Override
    protected void initView() {

        mAllCity = getIntent().getIntExtra("allCity", 0);
        String examId = getIntent().getStringExtra("examId");
        // A missing isCharge extra counts as free access, so taps open details.
        boolean isCharge = getIntent().getBooleanExtra("isCharge", false);

        initFindView();

        mRcTvLearningMaterials.setLayoutManager(new LinearLayoutManager(mActivity));
        mLearningMaterialsAdapter = new LearningMaterialsAdapter(R.layout.adapter_learning_materials);
        mRcTvLearningMaterials.setAdapter(mLearningMaterialsAdapter);


        EasyHttp.get(HttpUrl.getInformation)
                .params("examId", examId)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void success(String result) {

                        // The response is parsed as LearningMaterialsBean, and its data list
                        // replaces the adapter contents.
                        List<LearningMaterialsBean.DataBean> dataBeans = JSONObject.parseObject(result, LearningMaterialsBean.class).getData();
                        mLearningMaterialsAdapter.setNewInstance(dataBeans);
                    }

                    @Override
                    public void error(String msg) {
                        // A failed request leaves the list empty and reports the message in a
                        // toast.
                        hideLoading();
                        ToastUtils.showToast(msg);

                    }
                });


        mLearningMaterialsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LearningMaterialsBean.DataBean dataBean = mLearningMaterialsAdapter.getItem(position);


                // isCharge is fixed for the whole screen, so when true no item opens its details
                // here; the tapped item is ignored and only the scope and exam id are forwarded.
                if (isCharge) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("allCity", mAllCity);
                    bundle.putString("examId", examId);
                    goActivity(PurchaseInterestActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    // The item is passed whole as a Serializable under "data", the key the detail
                    // screen reads back.
                    bundle.putSerializable("data", dataBean);
                    goActivity(LearningMaterialsDetailsActivity.class, bundle);
                }
            }
        });
    }


    private void initFindView() {

        mRcTvLearningMaterials = (RecyclerView) findViewById(R.id.rc_tv_learning_materials);
        mLlTvLearningMaterials = (LinearLayout) findViewById(R.id.ll_tv_learning_materials);

    }

}
