/*
 * Keeps the pager, the fragment's currentPosition and the tab highlight in step when a tab is
 * picked. It also records the tab, so handler message 1 can skip reselecting it.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final StockDetailFragment4 owner;

    TabSelectedListener(StockDetailFragment4 owner, ViewPager viewPager) {
        super(viewPager);
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.currentPosition = tab.getPosition();
        owner.selectedTab = tab;
        owner.viewPager.setCurrentItem(owner.currentPosition);
        owner.tabLayout.getTabAt(owner.currentPosition).select();
        owner.tabLayout.highlightTab(owner.currentPosition);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);
    }
}
