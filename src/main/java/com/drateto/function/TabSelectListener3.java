/*
 * Links the owner's TabLayout to its ViewPager. Selecting a tab records its position and the tab
 * on the owner, moves the pager there, and marks the tab as selected and highlighted.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

class TabSelectListener3 extends TabLayout.ViewPagerOnTabSelectedListener{
    final StockDetailFragment5 owner;

    TabSelectListener3(StockDetailFragment5 stockDetailFragment5, ViewPager viewPager) {
        super(viewPager);
        this.owner = stockDetailFragment5;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.owner.selectedPage = tab.getPosition();
        this.owner.selectedTab = tab;
        this.owner.viewPager.setCurrentItem(this.owner.selectedPage);
        // getTabAt returns null for an index outside the tab count, so selectedPage must be a
        // valid tab position.
        this.owner.tabLayout.getTabAt(this.owner.selectedPage).select();
        this.owner.tabLayout.highlightTab(this.owner.selectedPage);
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
