/*
 * Searches store goods and shows them in a two-column grid with load-more paging, switching
 * between a search-history panel and the result list. A search from the button, the keyboard or a
 * history tag resets pageNum to 1 and calls getMallList, which reads the shared sort and filter
 * fields and the trimmed text. The tabs and the filter dialog rewrite those fields and then
 * re-query from page 1. The brand list, fetched per search, and the city list, fetched once, are
 * only stored here and handed to the filter dialog. Clearing the text hides the results and
 * reloads the history.
 */
package com.ixrovio.shop.ui.mall.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.GoodsCityBean;
import com.ixrovio.shop.bean.MallBean;
import com.ixrovio.shop.bean.SearchBrandBean;
import com.ixrovio.shop.bean.SearchHistoryBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.MallScreenDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEdSearch;
    private TextView mTvSearch;
    private ImageView mImgDelete;
    private TagFlowLayout mTagFlowLayout;
    private LinearLayout mLlHistory;
    private TextView mTvTab1;
    private TextView mTvTab2;
    private TextView mTvTab3;
    private ImageView mImgTab3;
    private LinearLayout mLlTab3;
    private TextView mTvTab4;
    private LinearLayout mLlTab4;
    private RecyclerView mRcList;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout mLlLayout;
    private MallAdapter mMallAdapter;
    /**
     * The current page. Each new query sets it to 1 and load-more raises it. The success handler
     * uses it to decide whether to replace the list or append to it.
     */
    private int pageNum = 1;
    private String minPrice = "";//最小价格
    private String maxPrice = "";//最大价格
    /**
     * Defaults to "2", the same value tab2 sets. For each of these strings, an empty value means
     * getMallList leaves that parameter out of the request.
     */
    private String buyCountSort = "2";//销量排序
    private String priceSort = "";//价格排序（1:升序 2:降序）
    private String brandId = "";//品牌id
    private String returnPolicy = "";//退货政策
    private String addressCode = "";//发货地址
    private String freeShippingType = "";//是否包邮
    /**
     * Filled by getBranchList and read only by the filter dialog. It is still null if the dialog
     * opens before any search has answered.
     */
    private List<SearchBrandBean.DataBean> mBrandListData;
    /**
     * Filled once by getCityCodeList from initView. It may still be null when the filter dialog
     * opens.
     */
    private List<GoodsCityBean.DataBean> mCityListData;
    /**
     * Replaced on every successful history load. The tag click listener indexes into it by
     * position.
     */
    private List<String> mSearchHistoryData;
    /**
     * Taken from the "storeId" extra, so it is null when the extra is absent. TextUtils.isEmpty in
     * getMallList treats null like empty, and in that case the storeId parameter is not sent.
     */
    private String mStoreId = "";

    /**
     * No presenter is used. Every request on this screen is made directly with EasyHttp inside the
     * activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return "商品列表";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * initFindView must run first because every later step uses the view fields it assigns. The
     * adapter, empty view and footer are then set up before any request can fill the list.
     */
    @Override
    protected void initView() {
        initFindView();

        mStoreId = getIntent().getStringExtra("storeId");

        // Two columns per row.
        mRcList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mMallAdapter = new MallAdapter(R.layout.adapter_mall);
        mRcList.setAdapter(mMallAdapter);

        View emptyView = View.inflate(mActivity, R.layout.adapter_mall_empty, null);
        // The adapter shows this layout whenever its data list is empty, for example after a query
        // that returned no records.
        mMallAdapter.setEmptyView(emptyView);

        View footView = View.inflate(mActivity, R.layout.adapter_footer, null);
        // The footer's visibility is toggled in getMallList's success handler. It is shown only
        // once every record has been loaded.
        mMallAdapter.addFooterView(footView);

        getSearchHistory();

        // The keyboard's search action is routed through the search button's click. Both paths
        // therefore share the empty-text check and the same requests.
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mTvSearch.performClick();
                    Utils.hideKeyBoard(mActivity);
                    return true;
                }
                return false;
            }
        });

        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a completely empty field switches back to the history panel. The history is
                // then fetched from the server again, not reused from mSearchHistoryData.
                if (s.toString().length() == 0) {
                    mLlLayout.setVisibility(View.GONE);
                    mLlHistory.setVisibility(View.VISIBLE);
                    getSearchHistory();
                }
            }
        });

        // Pull-to-refresh is off, so load-more is the only gesture that requests data from this
        // layout.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is rolled back if the request
                // fails.
                pageNum++;
                getMallList();
                // The load-more indicator ends after a fixed 1000 ms delay, whether or not the
                // request has returned by then.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

        getCityCodeList();

    }

    /**
     * Fetches the city list for the filter dialog's address choice. The response is parsed and
     * stored with no change to the screen.
     */
    private void getCityCodeList() {
        EasyHttp.get(HttpUrl.goods_city).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String response) {
                GoodsCityBean goodsCityBean = JSONObject.parseObject(response, GoodsCityBean.class);
                mCityListData = goodsCityBean.getData();
            }
        });

    }

    /**
     * Builds one page request: pageNum, a fixed pageSize of 10 and the trimmed text, plus each
     * optional field only when it is non-empty. For example, tapping tab2 with "shoes" typed sends
     * pageNum=1, pageSize=10, searchText=shoes and buyCountSort=2, plus memberId when logged in
     * and storeId when set.
     */
    private void getMallList() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        String s = mEdSearch.getText().toString().trim();
        GetRequest getRequest = EasyHttp.get(HttpUrl.queryStoreGoodsList).params("pageNum", pageNum + "")
                .params("pageSize", "10").params("searchText", s);
        if (!TextUtils.isEmpty(minPrice)) {
            getRequest.params("minPrice", minPrice);
        }
        if (!TextUtils.isEmpty(userId)) {
            getRequest.params("memberId", userId);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            getRequest.params("maxPrice", maxPrice);
        }
        if (!TextUtils.isEmpty(buyCountSort)) {
            getRequest.params("buyCountSort", buyCountSort);
        }
        if (!TextUtils.isEmpty(priceSort)) {
            getRequest.params("priceSort", priceSort);
        }
        if (!TextUtils.isEmpty(returnPolicy)) {
            getRequest.params("returnPolicy", returnPolicy);
        }
        // The selected brand goes out under the name brandIdList, using the string exactly as the
        // dialog returned it.
        if (!TextUtils.isEmpty(brandId)) {
            getRequest.params("brandIdList", brandId);
        }
        if (!TextUtils.isEmpty(addressCode)) {
            getRequest.params("address", addressCode);
        }
        if (!TextUtils.isEmpty(freeShippingType)) {
            getRequest.params("freeShippingType", freeShippingType);
        }
        if (!TextUtils.isEmpty(mStoreId)) {
            getRequest.params("storeId", mStoreId);
        }

        getRequest.timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                // Undoes the increment made by load-more before the request, so the next scroll
                // asks for the same page again. A failed first page leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String response) {
                MallBean mallBean = JSONObject.parseObject(response, MallBean.class);
                MallBean.DataBean data = mallBean.getData();
                // A response without data leaves the list, the footer and the load-more state as
                // they were.
                if (data == null) return;
                List<MallBean.DataBean.RecordsBean> categoryRecords = data.getRecords();
                // Page 1 replaces the whole list, which discards results from earlier queries.
                // Later pages are appended.
                if (pageNum == 1) {
                    mMallAdapter.setNewInstance(categoryRecords);
                } else {
                    mMallAdapter.addData(categoryRecords);
                }
                // Compares the loaded count with the server total. For example, with a total of 23
                // and pages of 10, after page 3 the size is 23 >= 23, so load-more is turned off
                // and the footer appears. With a total of 0, the empty list also satisfies 0 >= 0.
                if (mMallAdapter.getData().size() >= data.getTotal()) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mMallAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mMallAdapter.getFooterLayout().setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Unlike getMallList, this always sends memberId, as an empty string when no user is logged
     * in.
     */
    private void getSearchHistory() {
        String userId = "";
        if (Constants.mUserInfo != null) {
            userId = Constants.mUserInfo.getUserId();
        }
        EasyHttp.get(HttpUrl.querySearchHistory).params("memberId", userId).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String response) {
                SearchHistoryBean categoryBean = JSONObject.parseObject(response, SearchHistoryBean.class);
                mSearchHistoryData = categoryBean.getData();
                // A null or empty history leaves the tag layout untouched, so any tags and
                // visibility from before stay as they were.
                if (mSearchHistoryData != null && mSearchHistoryData.size() > 0) {
                    mTagFlowLayout.setVisibility(View.VISIBLE);
                    mTagFlowLayout.setAdapter(new TagAdapter<String>(mSearchHistoryData) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            View view = View.inflate(mActivity, R.layout.adapter_tag_flow_layout, null);
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            tv_title.setText(s);
                            // Returns the TextView found inside the inflated layout rather than
                            // the layout's root view.
                            return tv_title;
                        }
                    });
                }

            }
        });

        // The listener is set again on every history load, which replaces the previous one. It
        // reads mSearchHistoryData, so the position matches the list most recently loaded.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting non-empty text does not trigger the history reset in afterTextChanged.
                // The click then runs the normal search path, which shows the results.
                mEdSearch.setText(mSearchHistoryData.get(position));
                mTvSearch.performClick();
                return false;
            }
        });

    }

    /**
     * Looks up the views and sends every clickable one to onClick. The refresh layout is assigned
     * last, but before initView uses it.
     */
    private void initFindView() {
        mEdSearch = findViewById(R.id.ed_search);
        mTvSearch = findViewById(R.id.tv_search);
        mImgDelete = findViewById(R.id.img_delete);
        mTagFlowLayout = findViewById(R.id.tag_flow_layout);
        mLlHistory = findViewById(R.id.ll_history);
        mImgDelete.setOnClickListener(this);

        mTvTab1 = findViewById(R.id.tv_tab1);
        mTvTab2 = findViewById(R.id.tv_tab2);
        mTvTab3 = findViewById(R.id.tv_tab3);
        mImgTab3 = findViewById(R.id.img_tab3);
        mLlTab3 = findViewById(R.id.ll_tab3);
        mTvTab4 = findViewById(R.id.tv_tab4);
        mLlTab4 = findViewById(R.id.ll_tab4);
        mRcList = findViewById(R.id.rc_list);
        mLlLayout = findViewById(R.id.ll_layout);
        mTvTab1.setOnClickListener(this);
        mTvTab2.setOnClickListener(this);
        mLlTab3.setOnClickListener(this);
        mLlTab4.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    /**
     * Each branch that starts a new query sets pageNum to 1 before calling getMallList, so the
     * response replaces the list instead of being appended.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete://清除搜索历史
                deleteSearch();
                break;
            // Cycles the price order: empty becomes "1", "1" becomes "2", and "2" becomes "1". It
            // never returns to empty here. Every other sort and filter is cleared, so the price
            // order is the only criterion sent.
            case R.id.ll_tab3://切换价格排序
                if (TextUtils.isEmpty(priceSort)) {
                    priceSort = "1";
                    mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage_zhengxu));
                } else {
                    if (priceSort.equals("1")) {
                        priceSort = "2";
                        mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage_daoxu));
                    } else {
                        priceSort = "1";
                        mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage_zhengxu));
                    }
                }
                buyCountSort = "";
                maxPrice = "";
                minPrice = "";
                returnPolicy = "";
                addressCode = "";
                freeShippingType = "";
                brandId = "";
                mTvTab3.setTextColor(getResources().getColor(R.color.text_red));
                mTvTab2.setTextColor(getResources().getColor(R.color.text_black));
                mTvTab1.setTextColor(getResources().getColor(R.color.text_black));

                pageNum = 1;
                getMallList();
                break;
            // The dialog receives the current text and the stored brand and city lists. On
            // confirm, its six values replace the filters, both sorts are cleared and the price
            // icon is reset.
            case R.id.ll_tab4://选择筛选条件
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new MallScreenDialog(mActivity, mEdSearch.getText().toString().trim(), mBrandListData, mCityListData, new MallScreenDialog.onNextClickListener() {
                            @Override
                            public void onNextClickListener(String minPrices, String maxPrices, String returnPolicys, String brand, String address, String freeShipping) {
                                minPrice = minPrices;
                                maxPrice = maxPrices;
                                returnPolicy = returnPolicys;
                                brandId = brand;
                                addressCode = address;
                                freeShippingType = freeShipping;
                                buyCountSort = "";
                                priceSort = "";
                                mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage));
                                mTvTab3.setTextColor(getResources().getColor(R.color.text_black));
                                mTvTab2.setTextColor(getResources().getColor(R.color.text_black));
                                mTvTab1.setTextColor(getResources().getColor(R.color.text_black));
                                pageNum = 1;
                                getMallList();
                            }

                        }))
                        .show();
                break;
            // With empty text, only a toast is shown. No view, pageNum or request changes.
            case R.id.tv_search://搜索
                String sText = mEdSearch.getText().toString().trim();
                if (TextUtils.isEmpty(sText)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                }
                mLlLayout.setVisibility(View.VISIBLE);
                mLlHistory.setVisibility(View.GONE);
                pageNum = 1;
                getMallList();
                // Brands are re-fetched for the new text so the filter dialog offers brands
                // matching this search.
                getBranchList();
                break;
            // Clears every sort and filter. The request then carries only the text and paging,
            // plus memberId and storeId when present.
            case R.id.tv_tab1://切换综合
                mTvTab3.setTextColor(getResources().getColor(R.color.text_black));
                mTvTab2.setTextColor(getResources().getColor(R.color.text_black));
                mTvTab1.setTextColor(getResources().getColor(R.color.text_red));
                mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage));
                buyCountSort = "";
                priceSort = "";
                maxPrice = "";
                minPrice = "";
                returnPolicy = "";
                addressCode = "";
                freeShippingType = "";
                brandId = "";
                pageNum = 1;
                getMallList();
                break;
            // Restores the default sales order "2" and clears everything else, matching the
            // field's initial state.
            case R.id.tv_tab2://切换销量排序
                mTvTab3.setTextColor(getResources().getColor(R.color.text_black));
                mTvTab2.setTextColor(getResources().getColor(R.color.text_red));
                mTvTab1.setTextColor(getResources().getColor(R.color.text_black));
                mImgTab3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiage));
                buyCountSort = "2";
                priceSort = "";
                maxPrice = "";
                minPrice = "";
                returnPolicy = "";
                addressCode = "";
                freeShippingType = "";
                brandId = "";
                pageNum = 1;
                getMallList();
                break;
        }
    }

    /**
     * Fetches brands for the current trimmed text. It is called only from the search button's
     * click, and the result is stored only for the filter dialog.
     */
    private void getBranchList() {
        EasyHttp.get(HttpUrl.queryGoodsBrandList).params("searchText", mEdSearch.getText().toString().trim()).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String response) {
                SearchBrandBean managerMessageBean = JSONObject.parseObject(response, SearchBrandBean.class);
                mBrandListData = managerMessageBean.getData();
            }
        });

    }

    /**
     * This is a POST with no parameters. On success it only hides the tags and leaves
     * mSearchHistoryData unchanged.
     */
    private void deleteSearch() {
        EasyHttp.post(HttpUrl.deleteSearchHistory).timeStamp(true).execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String response) {
                mTagFlowLayout.setVisibility(View.GONE);
            }
        });
    }


}
