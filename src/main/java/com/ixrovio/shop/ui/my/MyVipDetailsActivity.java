/*
 * Shows the VIP levels again as a banner, opened on the page tapped in MyVipActivity, with the
 * selected level's HTML description below it. Everything comes from the "data" and "position"
 * intent extras, and no request is made. Swiping the banner swaps in the new page's description.
 */
package com.ixrovio.shop.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MyVipBannerAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.MyVipBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MyVipDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private Banner mBanner;
    private HtmlTextView mHtmlText;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_vip_details;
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
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        //获取控件
        initFindView();

        //设置titleText顶到状态栏
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        linearParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(linearParams);

        // Both extras are put by MyVipActivity's banner click; position defaults to 0 when absent.
        MyVipBean.DataBean data = (MyVipBean.DataBean) getIntent().getSerializableExtra("data");
        int position = getIntent().getIntExtra("position", 0);

        // Without data, the screen shows only the title bar and an empty banner.
        if (data == null) {
            return;
        }

        List<MyVipBean.DataBean.MemberLevelConfigBean> memberLevelConfig = data.getMemberLevelConfig();

        if (memberLevelConfig != null && memberLevelConfig.size() > 0) {
            mBanner.setAdapter(new MyVipBannerAdapter(memberLevelConfig, mActivity, data.getMemberScore(), true));
            mBanner.setBannerGalleryEffect(20, 10);
            // Opens on the tapped level; the description below is set directly for that index, not
            // through the page listener.
            mBanner.setCurrentItem(position);

            // An empty description leaves the HTML already shown, so swiping to a level without
            // one keeps the previous level's text.
            if (!TextUtils.isEmpty(memberLevelConfig.get(position).getLevelDesc())) {
                // The image getter loads the images referenced in the HTML and draws them into
                // mHtmlText.
                mHtmlText.setHtml(memberLevelConfig.get(position).getLevelDesc(), new HtmlHttpImageGetter(mHtmlText, null, true));
            }

            // Registered after setCurrentItem, so the listener handles only later page changes.
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (!TextUtils.isEmpty(memberLevelConfig.get(position).getLevelDesc())) {
                        mHtmlText.setHtml(memberLevelConfig.get(position).getLevelDesc(), new HtmlHttpImageGetter(mHtmlText, null, true));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mBanner = (Banner) findViewById(R.id.banner);
        mHtmlText = (HtmlTextView) findViewById(R.id.html_text);
        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back arrow is wired to this handler, and it closes the screen.
            case R.id.img_left2:
                finish();
                break;
        }
    }
}
