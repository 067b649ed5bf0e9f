/*
 * Tracks the ViewPager so the fragment's current index, item and name text follow the visible
 * page, and the back-stack Bundle holds the same position. The heavier refresh is deferred: a code
 * 8 message is posted 500 ms after a page is selected while the pager is idle, or after scrolling
 * settles on a newly selected page. Earlier queued messages are removed first, so only the last
 * refresh runs.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final StockDetailFragment2 detailFragment;

    PageChangeListener(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        detailFragment.pageSelected = true;

        detailFragment.currentIndex = position;
        detailFragment.currentItem = detailFragment.stkItems.get(detailFragment.currentIndex);
        detailFragment.updateNameText();

        Bundle backStackBundle = AppHelper.peekBackStackBundle();
        backStackBundle.putInt(ConfigKeys.KEY_POSITION, detailFragment.currentIndex);
        STKItem item = detailFragment.stkItems.get(detailFragment.currentIndex);
        backStackBundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);

        // A page selected mid-swipe waits here until onPageScrollStateChanged reports idle.
        if (detailFragment.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            detailFragment.refreshPending = true;
            // Passing null removes every queued message on this handler, not just code 8, so rapid
            // page changes collapse into a single refresh.
            detailFragment.handler.removeCallbacksAndMessages(null);
            detailFragment.handler.sendEmptyMessageDelayed(8, 500L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        detailFragment.scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (detailFragment.pageSelected) {
                detailFragment.refreshPending = true;
                detailFragment.handler.removeCallbacksAndMessages(null);
                detailFragment.handler.sendEmptyMessageDelayed(8, 500L);
            }
        } else {
            // Any drag or settle stops an already queued refresh from notifying the parent;
            // HandlerCallback checks this flag.
            detailFragment.refreshPending = false;
        }
    }
}
