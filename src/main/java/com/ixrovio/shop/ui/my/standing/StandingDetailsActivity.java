/*
 * Shows one identity entry passed in the intent and loads its full description from the server.
 * initView reads the serialized entry and the optional identityId, shows status-dependent views
 * from the entry's status, then requests details by the entry's own identity id. On success it
 * fills the name, description, score line and HTML remark. The limited button runs the same
 * routing as the list screen's goClick and then closes this screen.
 */
package com.ixrovio.shop.ui.my.standing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.BaseResultCallBack;
import com.ixrovio.shop.bean.StandingBean;
import com.ixrovio.shop.bean.StandingDetailsBean;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class StandingDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv;
    private TextView mTvName;
    private TextView mTvDesc;
    private ImageView mImg;
    private TextView mTvBaseScore;
    private HtmlTextView mTvEquityRemark;
    /**
     * Entry serialized by the list screen; initView reads its fields without a null check, so the
     * extra must be present.
     */
    private StandingBean.DataBean itemData;
    /**
     * Identity id of the list screen that opened this one; it only decides whether goClick sets
     * the shop-click flag.
     */
    private String mIdentityId;
    private TextView mTvLimited;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_standing_details;
    }

    @Override
    protected String getActivityTitle() {
        return "权益详情";
    }

    @Override
    protected void initView() {
        itemData= (StandingBean.DataBean) getIntent().getSerializableExtra("data");
        mIdentityId= getIntent().getStringExtra("identityId");

        initFindView();
        String identityId = itemData.getIdentityId();
        int status = itemData.getStatus();
        // Status 2 shows the tv_ view, and status 0 shows the limited button, the only route to
        // verification from here; any other status shows neither.
        if (status==2){
            mTv.setVisibility(View.VISIBLE);
        }else {
            if (status==0){
                mTvLimited.setVisibility(View.VISIBLE);
            }
        }

        // The query uses the entry's identity id, not mIdentityId.
        GetRequest getRequest = EasyHttp.get(HttpUrl.queryIdentityDetails).params("identityId", identityId).timeStamp(true);
        getRequest.execute(new BaseResultCallBack<String>() {
            @Override
            public void error(String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void success(String result) {
                StandingDetailsBean standingBean = JSONObject.parseObject(result, StandingDetailsBean.class);
                StandingDetailsBean.DataBean data = standingBean.getData();
                mTvName.setText(data.getName());
                mTvDesc.setText(data.getDesc());
                // Base score and ub number are joined between fixed labels into one line of text.
                mTvBaseScore.setText("基础车享值"+data.getBaseScore()+"分/月 "+"奖励"+data.getUbNumber()+"优豆");
                // Renders the remark as HTML; images in it are fetched by HtmlHttpImageGetter with
                // a null base URL into the same view.
                mTvEquityRemark.setHtml(data.getEquityRemark(),
                        new HtmlHttpImageGetter(mTvEquityRemark,null,true));
            }
        });
    }

    private void initFindView() {
        mTv = (TextView) findViewById(R.id.tv_);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mImg = (ImageView) findViewById(R.id.img);
        mTvBaseScore = (TextView) findViewById(R.id.tv_baseScore);
        mTvEquityRemark = (HtmlTextView) findViewById(R.id.tv_equityRemark);
        mTvLimited = (TextView) findViewById(R.id.tv_limited);

        mTvLimited.setOnClickListener(this);
    }

    /**
     * Same routing as the list screen. Type 3 goes to the car screen; otherwise the entry goes to
     * verification, with the shop-click flag set when an identityId was passed. This screen
     * finishes either way.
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
    public void onClick(View v) {
        if (v.getId()==R.id.tv_limited){
            goClick(itemData);
        }
    }
}
