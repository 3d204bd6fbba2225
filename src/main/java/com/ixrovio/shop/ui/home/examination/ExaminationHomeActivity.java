/*
 * Shows the question bank home screen: a transparent status bar with the title bar pushed below
 * it, and two tabs of ExaminationHomeFragment2 pages in a ViewPager bound to a SlidingTabLayout.
 * The selected tab index is kept in the first QuestionBankConfigBean row stored with LitePal. It
 * is written on every page change and read back at startup, so the screen reopens on the last tab.
 * With no config row, nothing is saved or restored.
 */
package com.ixrovio.shop.ui.home.examination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.FsFragmentAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.bean.QuestionBankConfigBean;

import org.litepal.LitePal;

public class ExaminationHomeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgLeft2;
    private TextView mTvTitle;
    private RelativeLayout mRlTitle2;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewpager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_examination_home;
    }


    @Override
    protected void initView() {

        // With fitsSystemWindows off, the content starts under the transparent status bar, which
        // is why the title bar gets a top margin below.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)   //修改状态栏字体为黑色
                .navigationBarDarkIcon(true)   //修改虚拟导航栏字体为黑色
                .init();

        initFindView();

        // The cast only holds while the title bar's parent is a LinearLayout; the margin equals
        // the status bar height, so the bar sits just beneath it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitle2.getLayoutParams();
        layoutParams.topMargin = Utils.getStatusBarHeight(mActivity);
        mRlTitle2.setLayoutParams(layoutParams);

        // Page order fixes what the saved index means: 0 is the national tab built with argument
        // 2, and 1 is the local tab built with argument 1.
        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        fsFragmentAdapter.addFragment(ExaminationHomeFragment2.newInstance(2), "全国试题");
        fsFragmentAdapter.addFragment(ExaminationHomeFragment2.newInstance(1), "地方试题");
        mViewpager.setAdapter(fsFragmentAdapter);
        mSlidingTabLayout.setViewPager(mViewpager);

        // Read once here; the same object is captured by the listener and reused for every save,
        // so LitePal updates the existing row.
        QuestionBankConfigBean mQuestionBankConfigBean = LitePal.findFirst(QuestionBankConfigBean.class);


        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != mQuestionBankConfigBean) {
                    mQuestionBankConfigBean.setViewPagePosition(position);
                    mQuestionBankConfigBean.save();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Restoring runs after the listener is attached, so a stored index of 1 opens the local
        // tab, while 0 keeps the first page.
        if (null != mQuestionBankConfigBean) {
            mViewpager.setCurrentItem(mQuestionBankConfigBean.getViewPagePosition());
        }
    }


    private void initFindView() {
        mImgLeft2 = (ImageView) findViewById(R.id.img_left2);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlTitle2 = (RelativeLayout) findViewById(R.id.rl_title2);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

        mImgLeft2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left2) {
            finish();

        }
    }


}
