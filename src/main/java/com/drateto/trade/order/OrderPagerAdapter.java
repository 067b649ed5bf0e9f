/*
 * Feeds the order frame's ViewPager from a SparseArray of fragments and a parallel list of tab
 * titles, both supplied by the caller and kept by reference.
 */
package com.drateto.trade.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;

import java.util.ArrayList;

class OrderPagerAdapter extends FragmentPagerAdapter {
    final NewOrderFrame frame;

    private SparseArray<Fragment> fragments;
    private ArrayList<String> titles;

    public OrderPagerAdapter( NewOrderFrame frame, FragmentManager fm,
                              SparseArray fragments, ArrayList titles ) {
        super( fm );
        this.frame = frame;

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        // 創建需要的TAB標簽
        return titles.get( position );
    }

    @Override
    public Fragment getItem( int position ) {
        // SparseArray keys must match page positions 0 to count-1, and a missing key returns null;
        // titles are looked up by the same position.
        return fragments.get( position );
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     * all pages are rebound.
     */
    public int getItemPosition( Object object ) {
        return PagerAdapter.POSITION_NONE;
    }

}
