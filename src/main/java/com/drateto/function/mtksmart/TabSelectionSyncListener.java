/*
 * Tab listener for SmartAddGroupFragment that records the picked tab in selectedTab and moves the
 * pager to that tab's position.
 */
package com.drateto.function.mtksmart;

import android.support.v4.view.ViewPager;

class TabSelectionSyncListener extends android.support.design.widget.TabLayout.ViewPagerOnTabSelectedListener
{
    final SmartAddGroupFragment fragment;

    TabSelectionSyncListener(SmartAddGroupFragment fragment, ViewPager viewPager)
    {
        super(viewPager);
        this.fragment = fragment;
    }

    public void onTabReselected(android.support.design.widget.TabLayout.Tab tab)
    {
        super.onTabReselected(tab);
    }

    public void onTabSelected(android.support.design.widget.TabLayout.Tab tab)
    {
        fragment.selectedTab = tab;
        // selectedTab is set first, so TabPageChangeListener sees the new tab during this page
        // change and does not select it again.
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(android.support.design.widget.TabLayout.Tab tab)
    {
        super.onTabUnselected(tab);
    }
}
