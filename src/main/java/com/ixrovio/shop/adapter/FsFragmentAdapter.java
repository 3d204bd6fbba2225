package com.ixrovio.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager with a title per page, filled with addFragment before it is set on the
 * ViewPager; the titles feed the tab layouts through getPageTitle.
 */
public class FsFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public FsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments and titles are added in pairs, which keeps both lists the same length, as
     * getPageTitle needs. Nothing notifies the pager, so add pages before setAdapter.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
