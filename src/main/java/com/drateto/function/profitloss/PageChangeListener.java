/*
 * Reloads the pager's page once a page change has settled. onPageSelected only marks pageChanged.
 * When scrolling then goes idle, the listener looks up the current page fragment, gives it the
 * stock item and refreshes it. It also records the position and item in the back stack bundle and
 * highlights the matching tab.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.drateto.function.BaseFragment;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final StockDetailPagerFragment owner;

    PageChangeListener(StockDetailPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Don't do anything
    }

    @Override
    public void onPageSelected(int position) {
        owner.pageChanged = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting at idle rather than in onPageSelected loads a page once per settled move. The
        // flag is cleared even if the page fragment is not found yet.
        if (state == ViewPager.SCROLL_STATE_IDLE && owner.pageChanged) {
            owner.pageChanged = false;

            BaseFragment fragment = owner.pagerAdapter.findPageFragment(owner.viewPager.getCurrentItem());
            if (fragment != null) {
                owner.currentIndex = owner.viewPager.getCurrentItem();
                fragment.onItemSelected(owner.stkItems.get(owner.currentIndex));
                fragment.refresh();

                Bundle bundle = AppHelper.peekBackStackBundle();
                bundle.putInt(ConfigKeys.KEY_POSITION, owner.currentIndex);
                STKItem stkItem = owner.stkItems.get(owner.currentIndex);
                bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, stkItem);
                owner.tabLayout.highlightTab(owner.currentIndex);
            }
        }
    }
}
