/*
 * Shows a searchable, paged list of bargain goods loaded over HTTP, with pull-to-refresh,
 * load-more and search as the user types. Tapping a row opens BargainShopActivity with that row's
 * id as "goodsId". Refresh, load-more and text changes all set pageNum and then call getMallList,
 * so pageNum is the state they share. Each page-1 request raises mListGeneration. A response is
 * applied only if no newer page-1 request started after its own, so late replies cannot overwrite
 * a newer list.
 */
package com.ixrovio.shop.ui.mall.bargain;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.BargainAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.bean.MallBean.DataBean;
import com.ixrovio.shop.bean.MallBean.DataBean.RecordsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.List;

public class BargainActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitle;
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The page the next request asks for, starting at 1. Load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    // Raised by every page-1 request; responses to requests of an older generation are dropped.
    private int mListGeneration;
    private BargainAdapter mBargainAdapter;
    private ImageView mImgLeft2;
    /**
     * Used only when Constants.mLocation is null. Otherwise each request overwrites it with the
     * location's ad code, and that value stays for later requests.
     */
    private String mCityCode="110000";//城市id
    private RelativeLayout mRlLayout2;
    private EditText mEdSearch;

    @Override
    protected int getLayout() {
        return R.layout.activity_bargain;
    }

    @Override
    protected void initView() {
        //让显示与状态栏重叠
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(true).init();

        initFindView();
        //初始化状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLayout2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlLayout2.setLayoutParams(layoutParams);



        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mBargainAdapter = new BargainAdapter(R.layout.adapter_bargain);
        mRcList.setAdapter(mBargainAdapter);

        //设置空view
        mBargainAdapter.setEmptyView(View.inflate(mActivity,R.layout.adapter_bargain_empty,null));

        //设置底部
        mBargainAdapter.addFooterView(View.inflate(mActivity,R.layout.adapter_footer,null));


        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. The error callback lowers it if
                // the request is still current, so a failed page can be asked for again.
                pageNum++;
                getMallList();
                // Closes the load-more indicator after one second, whether or not the response has
                // arrived.
                mSmartRefreshLayout.finishLoadMore(1000);

            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getMallList();
                mSmartRefreshLayout.finishRefresh(1000);

            }
        });

        mBargainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RecordsBean recordsBean = mBargainAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",recordsBean.getId());
                goActivity(BargainShopActivity.class,bundle);
            }
        });

        // First load, on page 1.
        getMallList();

        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit starts over at page 1. This raises the generation, so replies to
                // earlier keystrokes that arrive late are ignored.
                pageNum = 1;
                getMallList();
            }
        });
    }

    private void getMallList() {
        String memberId = "";
        if (Constants.mUserInfo!=null){
            memberId = Constants.mUserInfo.getUserId();
        }
        String searchText = mEdSearch.getText().toString().trim();
        // Captures the page now, because pageNum may change before the callback runs.
        final int page = pageNum;
        // Only page-1 requests start a new generation. Load-more pages share the current one, so a
        // page-2 reply that arrives after a new search is dropped.
        if (page == 1) {
            mListGeneration++;
        }
        final int generation = mListGeneration;

        if (Constants.mLocation!=null){
            mCityCode = Constants.mLocation.getAdCode();
        }
      EasyHttp.get(HttpUrl.queryStoreGoodsList)
                .params("cityCode",mCityCode)
                .params("pageNum",pageNum+"")
                .params("pageSize","10")
                .params("goodsType","4")
                .params("memberId",memberId)
                .params("searchText",searchText)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        // Rolls back only for a load-more that is still current. For example, if
                        // page 3 fails, pageNum goes back to 2 and the next load-more asks for 3
                        // again. Stale errors still show the toast.
                        if (generation == mListGeneration && page > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String result) {
                        if (generation != mListGeneration) {
                            return;
                        }
                        MallBean mallBean = JSONObject.parseObject(result, MallBean.class);
                        DataBean dataBean = mallBean.getData();
                        // If the response has no data, the list and footer are left as they were.
                        if (dataBean == null) return;
                        List<RecordsBean> records = dataBean.getRecords();
                        // Page 1 replaces the list, which also clears results from a previous
                        // search. Later pages are added to the end.
                        if (page==1){
                            mBargainAdapter.setNewInstance(records);
                        }else {
                            mBargainAdapter.addData(records);
                        }

                        // For example, with a total of 23 and pages of 10, after page 3 the
                        // adapter holds 23 rows. Load-more is then turned off and the footer is
                        // shown. Below the total, load-more stays on and the footer is hidden.
                        if (mBargainAdapter.getData().size()>=dataBean.getTotal()){
                            mSmartRefreshLayout.setEnableLoadMore(false);
                            mBargainAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            mBargainAdapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mImgLeft2.setOnClickListener(this);
        mRlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        mEdSearch = (EditText) findViewById(R.id.ed_search);

    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled, and it closes the activity.
        int id = view.getId();
        switch (id){

            case R.id.img_left2:
                finish();
                break;

        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this activity sends its requests directly rather than through a
        // presenter.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
