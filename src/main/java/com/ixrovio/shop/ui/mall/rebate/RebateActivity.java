/*
 * Shows the rebate product list: commission totals in a header, and a paged list of goods the user
 * can open or share as a mini-program card. `initView` sets up the window insets, views and
 * adapter listeners. It then sends one request for the totals and one for the first list page.
 * `getData` fetches the page held in `pageNum` for the city in `mCityCode`. The refresh and
 * load-more listeners change `pageNum` before calling it, and its error path undoes a load-more
 * step. Clicking a row opens product details, and the share button builds a mini-program path
 * carrying the current user's id.
 */
package com.ixrovio.shop.ui.mall.rebate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.RebateAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.RebateBean;
import com.ixrovio.shop.bean.RebateListBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.List;

public class RebateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgLeft2;
    private ImageView mImgMyRebate;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    private SmartRefreshLayout mRefreshLayout;
    private RebateAdapter mRebateAdapter;
    /**
     * Page requested by the next `getData` call. It starts at 1, is reset to 1 on refresh, and is
     * raised by load-more.
     */
    private int pageNum = 1;
    private TextView mTvTotalOrder;
    private TextView mTvTotalAmount;
    /**
     * City code sent with every list request. `initView` replaces this default with the current
     * location's ad code when one is available.
     */
    private String mCityCode = "110000";

    @Override
    protected void initView() {
        // The status bar is transparent and content is not fitted to the system windows, so the
        // title would sit under the status bar without the margin set below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        initFindView();
        // Only a non-null location with a non-empty ad code replaces the default. Otherwise the
        // list is requested with the default code.
        if (Constants.mLocation != null && !TextUtils.isEmpty(Constants.mLocation.getAdCode())) {
            mCityCode = Constants.mLocation.getAdCode();
        }
        // Pushes the title bar down by exactly the status bar height to make up for drawing under
        // the transparent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);
        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRebateAdapter = new RebateAdapter(R.layout.adapter_rebate);
        mRcList.setAdapter(mRebateAdapter);
        // The footer is added once here. It is made visible each time a list page loads
        // successfully.
        mRebateAdapter.addFooterView(View.inflate(mActivity, R.layout.adapter_footer, null));
        // Only `tv_share` is registered as a clickable child, so the child-click listener fires
        // only for the share button. Other taps go to the item listener.
        mRebateAdapter.addChildClickViewIds(R.id.tv_share);
        mRebateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RebateListBean.DataBean dataBean = mRebateAdapter.getItem(position);
                if (view.getId() == R.id.tv_share) {
                    // The query carries the goods id, the row's own id as `skuId`, the store id
                    // and the logged-in user's id as `rebateUserId`. This requires
                    // `Constants.mUserInfo` to be set when the share button is tapped.
                    String path = "pages/shop/goods/detail?goodsId=" + dataBean.getGoodsId() + "&skuId=" + dataBean.getId() + "&storeId=" + dataBean.getStoreId() + "&rebateUserId=" + Constants.mUserInfo.getUserId();
                    // The card description embeds the row's commission amount, so the text changes
                    // per item.
                    ShareUtils.getInstance().shareMiniProgram("YOUR_MINI_PROGRAM_ID", path, dataBean.getGoodsName(), "好友分享你了一个商品,被分享用户下单立减" + dataBean.getCommissionAmount() + "元", dataBean.getGoodsImg());
                }
            }
        });
        mRebateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap anywhere else on the row opens product details, passing only the goods id
                // in the bundle.
                RebateListBean.DataBean dataBean = mRebateAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", dataBean.getGoodsId());
                goActivity(ProductDetailsActivity.class, bundle);
            }
        });
        // The totals header is requested once, when the view is set up. Refresh and load-more
        // reload only the list.
        EasyHttp.get(HttpUrl.commission)
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String s) {
                        RebateBean rebateBean = JSONObject.parseObject(s, RebateBean.class);
                        // `totalOrder` is a numeric string. From 10000 up it is shown in units of
                        // ten thousand with a suffix. For example, "25000" becomes 2.5, is
                        // formatted by `BigDecimal1` and gets "w+" appended. "9999" is shown
                        // unchanged.
                        if (Integer.valueOf(rebateBean.getData().getTotalOrder()) >= 10000) {
                            mTvTotalOrder.setText(MyBigDecimal.BigDecimal1(Double.valueOf(rebateBean.getData().getTotalOrder()) / 10000d) + "w+");
                        } else {
                            mTvTotalOrder.setText(rebateBean.getData().getTotalOrder());
                        }
                        // Same scaling for the numeric amount. For example, 15000.0 becomes 1.5
                        // and then "w+", while 850.5 is shown as "850.5".
                        if (rebateBean.getData().getTotalAmount() >= 10000d) {
                            mTvTotalAmount.setText(MyBigDecimal.BigDecimal1(rebateBean.getData().getTotalAmount() / 10000d) + "w+");
                        } else {
                            mTvTotalAmount.setText(rebateBean.getData().getTotalAmount() + "");
                        }
                    }
                });
        // Loads the first page before the refresh listeners are attached, with `pageNum` still at
        // its initial 1.
        getData();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page.
                pageNum = 1;
                getData();
                // The refresh animation is closed after a fixed 1000 ms delay, whether or not the
                // request has answered.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is rolled back if it fails.
                pageNum += 1;
                getData();
                // Like refresh, load-more closes after a fixed delay, independent of the response.
                mRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Requests one list page of size 20 for `mCityCode` and `pageNum`, with a timestamp added to
     * the request.
     */
    private void getData() {
        EasyHttp.get(HttpUrl.commission_list)
                .params("cityCode", mCityCode)
                .params("pageNum", pageNum + "")
                .params("pageSize", "20")
                .timeStamp(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void error(String error) {
                        // The rollback never takes the page below 1, so a failed first-page or
                        // refresh request leaves `pageNum` at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void success(String s) {
                        RebateListBean rebateListBean = JSONObject.parseObject(s, RebateListBean.class);
                        List<RebateListBean.DataBean> data = rebateListBean.getData();
                        // The received page replaces the whole adapter content. After that,
                        // load-more is switched off and the footer is shown.
                        mRebateAdapter.setNewInstance(data);
                        mRefreshLayout.setEnableLoadMore(false);
                        mRebateAdapter.getFooterLayout().setVisibility(View.VISIBLE);

                    }
                });
    }

    /**
     * Must run before any field view is used, because `initView` reads the title layout and list
     * right after calling it.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);
        mImgMyRebate = (ImageView) findViewById(R.id.img_my_rebate);
        mImgLeft2.setOnClickListener(this);
        mImgMyRebate.setOnClickListener(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvTotalOrder = (TextView) findViewById(R.id.tv_totalOrder);
        mTvTotalAmount = (TextView) findViewById(R.id.tv_totalAmount);
    }

    @Override
    public void onClick(View view) {
        // The back arrow closes the screen, and the rebate icon opens `MyCommissionActivity`.
        switch (view.getId()) {
            case R.id.img_left2:
                finish();
                break;
            case R.id.img_my_rebate:
                goActivity(MyCommissionActivity.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rebate;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen calls `EasyHttp` directly, so no presenter is created and the title is left
        // null.
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }
}
