/*
 * Routes each page selection through selectTab, and after a tab switch posts message 5 once on the
 * next scroll-state change.
 */
package com.drateto.function.mtksmart;

import android.support.v4.view.ViewPager;

class TabSyncPageListener
    implements ViewPager.OnPageChangeListener
{
    final SmartChooseFragment4 fragment;

    TabSyncPageListener(SmartChooseFragment4 fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state)
    {
        // This fires on the first state change after selectTab, not only when the scroll settles.
        if(fragment.tabSwitching)
        {
            fragment.tabSwitching = false;
            fragment.handler.sendEmptyMessage(5);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        fragment.selectTab(position);
    }
}
