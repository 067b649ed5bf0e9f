/*
 * Loads the menu file for a tab each time the pager selects a page; the scroll callbacks do
 * nothing.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final OverseasFuturesFragment owner;
    TabPageChangeListener(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {}

    @Override
    public void onPageSelected(int position)
    {
        owner.loadMenuForTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {}
}
