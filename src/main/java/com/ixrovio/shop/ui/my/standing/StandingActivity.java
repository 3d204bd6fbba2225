/*
 * Shows the user's identity entries in two lists, split by status, reloads them on every resume,
 * and sends taps to the detail, verification, car or motorcade screens. onResume queries the
 * identity list for the cached user id. Entries with status 2 go to mStandingAdapter and all
 * others to mNoStandingAdapter; then the two counters are set and the lit section is hidden when
 * it is empty. When an identityId extra was passed, the first response holding that id opens its
 * verification route through goClick once, guarded by isClick, and goClick closes this screen.
 * Both click handlers check Constants.mUserInfo for login, and getUserInfo refreshes it on each
 * resume.
 */
package com.ixrovio.shop.ui.my.standing;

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
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.StandingAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.bean.UserInfoBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.ixrovio.shop.ui.home.MotorcadeActivity;
import com.ixrovio.shop.ui.login.LoginActivity;
import com.ixrovio.shop.utils.DialogUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：权益点亮列表</p>
 */
public class StandingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private RecyclerView mRcList;
    /**
     * Holds every entry whose status is not 2; its rows open details, start verification or show a
     * failure reason.
     */
    private StandingAdapter mNoStandingAdapter;
    private TextView mTvCount;
    private RecyclerView mRcList2;
    /**
     * Holds entries with status 2; its rows open details or the motorcade screen.
     */
    private StandingAdapter mStandingAdapter;
    /**
     * Identity id from the launching intent, possibly null or empty; when empty, no entry is
     * auto-opened and goClick leaves the shop-click flag unset.
     */
    private String mIdentityId;
    /**
     * Set once the auto-open in onResume has fired, so later resumes of this instance do not open
     * an entry again.
     */
    private boolean isClick=false;
    private TextView mTvCount2;
    /**
     * Container of the lit section, visible only when at least one entry has status 2.
     */
    private LinearLayout mLlYesStand;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_standing;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();

        // Pushes the custom title bar down by the status bar height, because the immersion bar
        // above draws under a transparent status bar with fitsSystemWindows off. The cast requires
        // the title bar's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);
        mIdentityId = getIntent().getStringExtra("identityId");

        mRcList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both lists use the same row layout; the click ids registered below decide which taps
        // each one handles.
        mNoStandingAdapter=new StandingAdapter(R.layout.adapter_standing2);
        mRcList.setAdapter(mNoStandingAdapter);

        mRcList2.setLayoutManager(new LinearLayoutManager(mActivity));
        mStandingAdapter=new StandingAdapter(R.layout.adapter_standing2);
        mRcList2.setAdapter(mStandingAdapter);

        // Child views must be registered here, or onItemChildClick never receives their taps.
        mNoStandingAdapter.addChildClickViewIds(R.id.rl_layout,R.id.img_lighten,R.id.tv_status);
        mNoStandingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StandingBean.DataBean itemData =  mNoStandingAdapter.getItem(position);
                // Any tap made while no user is cached opens login instead of acting on the row.
                if (Constants.mUserInfo==null){
                    goActivity(LoginActivity.class);
                    return;
                }
                // The row body opens the detail screen with this screen's identityId and the whole
                // entry, serialized into the bundle.
                if (view.getId()==R.id.rl_layout){
                    Bundle bundle=new Bundle();
                    bundle.putString("identityId",mIdentityId);
                    bundle.putSerializable("data",itemData);
                    goActivity(StandingDetailsActivity.class,bundle);

                }else if (view.getId()==R.id.img_lighten){
                    StandingBean.DataBean dataBean = mNoStandingAdapter.getItem(position);
                    goClick(dataBean);

                }else  if (view.getId()==R.id.tv_status){
                    // Status 3 entries show the reason from the server in a confirm dialog; taps
                    // on the status of any other entry do nothing.
                    if (itemData.getStatus()==3){
                        DialogUtils.getInstance().showConfirmDialog(mActivity, "失败原因", itemData.getReason(), "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                }
            }
        });

        mStandingAdapter.addChildClickViewIds(R.id.rl_layout,R.id.tv_toggle);
        mStandingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StandingBean.DataBean itemData = mStandingAdapter.getItem(position);
                if (Constants.mUserInfo==null){
                    goActivity(LoginActivity.class);
                    return;
                }
                if (view.getId()==R.id.rl_layout){
                    Bundle bundle=new Bundle();
                    bundle.putString("identityId",mIdentityId);
                    bundle.putSerializable("data",itemData);
                    goActivity(StandingDetailsActivity.class,bundle);

                }else  if (view.getId()==R.id.tv_toggle){
                    Bundle bundle=new Bundle();
                    bundle.putString("identityId",itemData.getIdentityId());
                    goActivity(MotorcadeActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Verification type 3 goes to the car screen; every other type opens StandingVerifyActivity
     * with the entry. The shop-click flag is set on the entry object before it is serialized, and
     * only when this screen was started with an identityId. This activity then finishes in both
     * cases, so going back from the next screen skips this one.
     */
    private void goClick(StandingBean.DataBean dataBean) {
        if (dataBean.getVerificationType()==3){
            goActivity(MyCarActivity.class);
        }else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(mIdentityId)){
                dataBean.setShopClick(true);
            }
            bundle.putSerializable("data", dataBean);
            goActivity(StandingVerifyActivity.class, bundle);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user queries with an empty member id.
        String userId = Constants.mUserInfo != null ?  Constants.mUserInfo.getUserId() : "";

        // Runs on every resume, so both lists and both counters are rebuilt after returning from
        // any child screen.
        GetRequest getRequest = EasyHttp.get(HttpUrl.queryIdentityList).params("memberId", userId).timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String result) {
                StandingBean standingBean = JSONObject.parseObject(result, StandingBean.class);
                // A null data list leaves the lists and counters as they were.
                if (standingBean.getData() != null) {

                    List<StandingBean.DataBean> data = standingBean.getData();

                    List<StandingBean.DataBean> noData=new ArrayList<>();
                    List<StandingBean.DataBean> yesData=new ArrayList<>();
                    // For example, statuses [2, 0, 3, 2] give noCount 2 and yesCount 2. The lit
                    // section is hidden only when yesCount is 0.
                    int noCount=0;
                    int yesCount=0;
                    // Only status exactly 2 counts as lit; 0, 3 and any other value count as not
                    // lit.
                    for (int i = 0; i < standingBean.getData().size(); i++) {
                        if ( standingBean.getData().get(i).getStatus()==2){
                            yesCount++;
                            yesData.add(standingBean.getData().get(i));
                        }else {
                            noCount++;
                            noData.add(standingBean.getData().get(i));
                        }
                    }
                    mTvCount.setText(noCount + "");
                    mTvCount2.setText(yesCount + " ");
                    if (yesCount>0){
                        mLlYesStand.setVisibility(View.VISIBLE);
                    }else {
                        mLlYesStand.setVisibility(View.GONE);
                    }
                    // setNewInstance replaces each adapter's list with the new one and redraws it.
                    mNoStandingAdapter.setNewInstance(noData);
                    mStandingAdapter.setNewInstance(yesData);

                    // Auto-open needs a non-empty identityId, a non-empty list and isClick still
                    // false. It picks the first entry with a matching id, whatever its status. If
                    // nothing matches, isClick stays false and the search repeats on the next
                    // resume.
                    if (data.size() > 0 && !TextUtils.isEmpty(mIdentityId) && !isClick) {
                        for (int i = 0; i < data.size(); i++) {
                            if (mIdentityId.equals(data.get(i).getIdentityId())) {
                                goClick(data.get(i));
                                isClick=true;
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Sent right after the list request without waiting for it, so the two responses can
        // arrive in either order.
        getUserInfo();
    }

    /**
     * Fetches the profile and stores the raw response string in shared preferences before checking
     * whether it parsed to usable data. In every non-null case Constants.mUserInfo ends up as the
     * new data.
     */
    private void getUserInfo() {
        GetRequest getRequest = EasyHttp.get(HttpUrl.getUserInfo).timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String result) {
                UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);

                SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, result);
                if (userInfoBean != null && userInfoBean.getData()!=null) {
                    UserInfoBean.DataBean userInfo = userInfoBean.getData();

                    // user_info_refresh is posted only on the change from no cached user to a
                    // cached one, not on every refresh.
                    if (Constants.mUserInfo==null){
                        Constants.mUserInfo=userInfo;
                        LiveDataBus.get().with("user_info_refresh").postValue("");
                    }
                    Constants.mUserInfo=userInfo;

                }

            }
        });

    }

    /**
     * Must run before initView touches any view; only the back arrow gets a click listener here,
     * because the adapters handle row taps.
     */
    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mRcList = (RecyclerView) findViewById(R.id.rc_list);

        mImgLeft2.setOnClickListener(this);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvCount2 = (TextView) findViewById(R.id.tv_count2);
        mRcList2 = (RecyclerView) findViewById(R.id.rc_list2);
        mLlYesStand = (LinearLayout) findViewById(R.id.ll_yes_stand);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.img_left2){
            finish();
        }

    }
}
