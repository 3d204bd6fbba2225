/*
 * Lists the member's power cards, filtered by four tabs, and opens a detail screen for a tapped
 * card. initView makes the status bar see-through and pushes the title bar below it. It then wires
 * the list and the tabs and loads the first tab. Every tab select or reselect calls initHttp,
 * which fetches one large page and replaces the list contents. A tapped record goes to
 * PowerCardDetailsActivity as a Serializable under the key "data", the same key that screen reads
 * back.
 */
package com.ixrovio.shop.ui.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.PowerCardAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.PowerCardBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.utils.TabEntity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class PowerCardActivity extends BaseActivity implements View.OnClickListener {

    private CommonTabLayout mCommonTabLayout;
    private RecyclerView mRcList;
    /**
     * Shared by the item click listener and initHttp's success callback: the callback replaces its
     * items, and clicks read from whatever list is currently shown.
     */
    private PowerCardAdapter mPowerCardAdapter;
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;


    @Override
    protected int getLayout() {
        return R.layout.activity_power_card;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // fitsSystemWindows(false) with a transparent status bar lets the layout draw under the
        // status bar, which is why the title bar gets a status-bar-height top margin just below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // The cast only holds while rl_title2 sits inside a LinearLayout in activity_power_card; a
        // different parent would throw ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);// 修改控件的位置，top
        mRlTitle2.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件mRlTitle2

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mPowerCardAdapter = new PowerCardAdapter(R.layout.adapter_power_card);
        mRcList.setAdapter(mPowerCardAdapter);
        mPowerCardAdapter.setEmptyView(View.inflate(mActivity, R.layout.adapter_card_empty, null));
        // Tab order matters because initHttp turns the tab index into the request's type: 全部 (all)
        // is index 0, 最新获得 (newly obtained) 1, 即将过期 (expiring soon) 2 and 已失效 (expired) 3.
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabEntity("全部"));
        entities.add(new TabEntity("最新获得"));
        entities.add(new TabEntity("即将过期"));
        entities.add(new TabEntity("已失效"));
        mCommonTabLayout.setTabData(entities);

        mPowerCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PowerCardBean.DataBean.RecordsBean item = mPowerCardAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                goActivity(PowerCardDetailsActivity.class, bundle);
            }
        });
        // Loads the all-cards list before any tab is touched, matching the first tab.
        initHttp(0);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                initHttp(position);
            }

            @Override
            public void onTabReselect(int position) {
                initHttp(position);
            }
        });
    }

    /**
     * Maps a tab index to the server's type filter and replaces the list with the result.
     */
    private void initHttp(int position) {
        // the first tab (all cards) sends an empty type
        String cardType = "";
        if (position != 0) {
            // Appending the int to the empty string gives its decimal text, so the expiring-soon
            // tab (position 2) sends type=2.
            cardType = cardType + position;
        }

        showLoading();
        // pageNum 1 with pageSize 10000 fetches everything in one page, so there is no paging or
        // load-more.
        EasyHttp.get(HttpUrl.queryMemberCardList)
                .params("type", cardType)
                .params("pageNum","1")
                .params("pageSize","10000")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        // Both callbacks hide the loading shown above, so the indicator clears
                        // whether the request succeeds or fails.
                        hideLoading();
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String data) {
                        hideLoading();
                        PowerCardBean bean = JSONObject.parseObject(data,PowerCardBean.class);
                        // When data is absent the adapter keeps its previous items, so the list
                        // may still show the last tab's cards.
                        if (bean.getData() != null){
                            List<PowerCardBean.DataBean.RecordsBean> list = bean.getData().getRecords();
                            mPowerCardAdapter.setList(list);
                        }

                    }
                });


    }

    private void initFindView() {
        mCommonTabLayout = findViewById(R.id.commonTabLayout);
        mRcList = findViewById(R.id.rc_list);
        mImgLeft2 = findViewById(R.id.img_left2);
        mTvTitle = findViewById(R.id.tv_title);
        mRlTitle2 = findViewById(R.id.rl_title2);

        // Only the back arrow is routed to onClick, which closes the screen.
        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_left2) {
            finish();
        }
    }
}
