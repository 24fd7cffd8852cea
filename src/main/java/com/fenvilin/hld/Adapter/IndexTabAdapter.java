/*
 * Feeds a ViewPager a fixed list of IndexVegetablesShoperFragment pages with tab titles. Both the
 * fragment list and the title array come from the caller, and position indexes into both.
 */
package com.fenvilin.hld.Adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvilin.hld.ui.fragment.IndexVegetablesShoperFragment;

import java.util.List;

public class IndexTabAdapter extends FragmentPagerAdapter {
    private String[] mTabTitleList;
    private List<IndexVegetablesShoperFragment> mVpFragmentList;

    public IndexTabAdapter(FragmentManager fm, String[] titleList, List<IndexVegetablesShoperFragment> fragmentList) {
        super(fm);
        mTabTitleList = titleList;
        mVpFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {

        return mVpFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list, so the title array needs at least as many
        // entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
        return mVpFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = mTabTitleList[position];

        return title;
    }
}
