/*
 * Feeds a ViewPager from two caller-built collections that share positions: fragments come from
 * the list, which also sets the page count, and tab titles come from the array.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvilin.hld.basic.BaseDataFragment;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private String[] mTabTitleList;//存储标题
    private List<BaseDataFragment> mVpFragmentList;//存储fragment
    public TabAdapter( FragmentManager fm, String[] mTabTitleList, List<BaseDataFragment> mVpFragmentList) {
        super(fm);
        this.mTabTitleList = mTabTitleList;
        this.mVpFragmentList = mVpFragmentList;
    }

    @Override
    public Fragment getItem(int position) {

        return mVpFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mVpFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes only from the fragment list, so the title array needs at least that
        // many entries.
        return mTabTitleList[position];
    }
}
