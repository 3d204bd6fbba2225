/*
 * Hosts the order list screen as five swipeable tabs. Each tab is a MallOrderFragment created with
 * that tab's index and titled from a list in the same order. The tab strip is bound to the
 * ViewPager after the adapter is set, so swiping and tab taps move together.
 */
package com.ixrovio.shop.ui.mall.order;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.FsFragmentAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MallOrderActivity extends BaseActivity {

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager mViewpager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initFindView();

        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("待付款");
        strings.add("待拼成");
        strings.add("未发货");
        strings.add("待收货");

        // Fragment index i matches title i, from 0 for the first title to 4 for the last.
        // Reordering the titles therefore changes which index each tab's fragment receives.
        for (int i = 0; i < strings.size(); i++) {
            fsFragmentAdapter.addFragment(MallOrderFragment.newInstance(i), strings.get(i));
        }

        mViewpager.setAdapter(fsFragmentAdapter);
        // Bound after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mSlidingTabLayout.setViewPager(mViewpager);
    }

    private void initFindView() {
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_myall_order;
    }

    @Override
    protected String getActivityTitle() {
        return "我的订单";
    }
}
