/*
 * Fragment pager adapter over ready-made fragment and title lists supplied together with its
 * PriceTabsFragment owner. getItem returns the stored fragment at a position and getPageTitle
 * returns the matching title.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class TabPagerAdapter extends FragmentPagerAdapter {

	final PriceTabsFragment owner;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TabPagerAdapter(PriceTabsFragment fragment, FragmentManager fm, ArrayList fragments, ArrayList titles) {
        super(fm);
        owner = fragment;
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages; otherwise the count follows titles, so the
        // fragment list needs at least as many entries as titles for getItem to stay in range.
        return (fragments == null) ? 0 : titles.size();
    }
	
}
