package com.ixrovio.shop;

import android.widget.RadioGroup;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.adapter.FsFragmentAdapter;
import com.ixrovio.shop.base.BaseActivity;
import com.ixrovio.shop.base.BasePresenter;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.base.LiveDataBusKey;
import com.ixrovio.shop.ui.charging.ChargingFragment;
import com.ixrovio.shop.ui.home.HomeFragment;
import com.ixrovio.shop.ui.mall.MallFragment;
import com.ixrovio.shop.ui.my.MyFragment;
import com.ixrovio.shop.ui.rent.RentCarFragment;
import com.ixrovio.shop.utils.LocationCacheUtil;

/**
 * Home screen: the five tabs 0 首页, 1 商城, 2 充电, 3 租车, 4 我的 in a pager with a bottom bar.
 * Each selected index is posted on "click_main_item" (the tab fragments load their banners from
 * it), and an index posted on "set_currentItem" switches the tab.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index i is page i of the adapter, and that index is the one posted on "click_main_item".
     * Keep this order and the addFragment order in step.
     */
    private static final int[] TAB_IDS = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3,
            R.id.radioButton4, R.id.radioButton5};

    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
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
        // The tab fragments draw under the status bar and push their own content down by its
        // height, as SplashActivity does for its screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // On a later start no city screen runs first: the last fix that it cached is restored.
        if (Constants.mLocation == null) {
            Constants.mLocation = LocationCacheUtil.getCachedLocation(this);
        }
        mViewPager = findViewById(R.id.viewPager);
        mRadioGroup = findViewById(R.id.radio);

        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.newInstance(), "首页");
        adapter.addFragment(MallFragment.newInstance(), "商城");
        adapter.addFragment(ChargingFragment.newInstance(), "充电");
        adapter.addFragment(RentCarFragment.newInstance(), "租车");
        adapter.addFragment(MyFragment.newInstance(), "我的");
        // All five pages are kept, so every tab has subscribed to "click_main_item" before the
        // first index is posted.
        mViewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // check() calls onCheckedChanged, which does nothing because the pager is already
                // on this page.
                mRadioGroup.check(TAB_IDS[position]);
                // postValue dispatches on a later main-loop pass. Several posts before that
                // deliver only the last.
                LiveDataBus.get().with(LiveDataBusKey.CLICK_MAIN_ITEM).postValue(position);
            }
        });
        // Checked before the listener is set, so the first check does not call setCurrentItem.
        mRadioGroup.check(TAB_IDS[0]);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The first page is not reported by onPageSelected. The bus is not sticky, so tab 0 and
        // the location (posted by the city screen before this one existed, or restored above) are
        // posted only once the pager has laid out and created its fragments.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                LiveDataBus.get().with(LiveDataBusKey.CLICK_MAIN_ITEM).postValue(mViewPager.getCurrentItem());
                if (Constants.mLocation != null) {
                    // The Location goes out on "gps_refresh" for the tabs that show distances or
                    // the city.
                    LiveDataBus.get().with("gps_refresh").postValue(Constants.mLocation);
                }
            }
        });

        // Tied to this screen's lifecycle. A value posted while it is stopped arrives when it
        // starts again, which is what callers that finish() after posting rely on.
        LiveDataBus.get().with(LiveDataBusKey.SET_CURRENTITEM, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // Null or out-of-range indices are ignored.
                if (index != null && index >= 0 && index < TAB_IDS.length) {
                    // No smooth scroll. onPageSelected then checks the tab and posts the index on
                    // "click_main_item".
                    mViewPager.setCurrentItem(index, false);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Skips setCurrentItem when the check came from onPageSelected and the pager is
            // already there.
            if (TAB_IDS[i] == checkedId && mViewPager.getCurrentItem() != i) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }
}
