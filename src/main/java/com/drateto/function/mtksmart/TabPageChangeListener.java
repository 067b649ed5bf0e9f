/*
 * Extends TabLayout's pager listener to keep the tabs of SmartAddGroupFragment in step with its
 * pager and to run a pending save once a swipe settles. onPageSelected records the page and sets
 * hasPendingSave. If the pager is idle at that moment, the tab is synced at once. Otherwise
 * onPageScrollStateChanged syncs it when the state returns to 0, posting message 4 if chosenIds is
 * empty or 1 if it is not, unless fromIndexFlag asks to skip one round.
 */
package com.drateto.function.mtksmart;

import android.support.design.widget.TabLayout;

class TabPageChangeListener extends android.support.design.widget.TabLayout.TabLayoutOnPageChangeListener
{
    final SmartAddGroupFragment fragment;

    TabPageChangeListener(SmartAddGroupFragment fragment, TabLayout tabLayout)
    {
        super(tabLayout);
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state)
    {
        super.onPageScrollStateChanged(state);
        // tabIndex holds the scroll state, not a tab position; onPageSelected reads it to tell
        // idle from scrolling.
        fragment.tabIndex = state;
        if(state == 0 && fragment.hasPendingSave)
        {
            fragment.hasPendingSave = false;
            if(!fragment.fromIndexFlag)
            {
                if(fragment.chosenIds.equals(""))
                    fragment.handler.sendEmptyMessage(4);
                else
                    fragment.handler.sendEmptyMessage(1);
                if(fragment.selectedTab != null && fragment.selectedTab.getPosition() != fragment.lastCheckedFeature)
                    fragment.tabLayout.getTabAt(fragment.lastCheckedFeature).select();
                fragment.tabLayout.setFocusedTab(fragment.activity, fragment.lastCheckedFeature);
            } else
            {
                fragment.fromIndexFlag = false;
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position)
    {
        fragment.hasPendingSave = true;
        fragment.lastCheckedFeature = position;
        if(fragment.tabIndex == 0)
        {
            fragment.hasPendingSave = false;
            if(fragment.selectedTab == null || fragment.selectedTab.getPosition() != fragment.lastCheckedFeature)
                fragment.tabLayout.getTabAt(fragment.lastCheckedFeature).select();
            fragment.tabLayout.setFocusedTab(fragment.activity, fragment.lastCheckedFeature);
        }
    }
}
