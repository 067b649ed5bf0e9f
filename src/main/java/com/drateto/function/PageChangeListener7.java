/*
 * Turns ViewPager events into message 1 on the owner's handler. Any pending message 1 is removed
 * first, so only the latest event is delivered.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class PageChangeListener7 implements ViewPager.OnPageChangeListener{
    final StockDetailFragment5 owner;

    PageChangeListener7(StockDetailFragment5 stockDetailFragment5) {
        this.owner = stockDetailFragment5;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // Scroll-state changes wait 10 ms before firing, so rapid changes collapse into one
        // message.
        this.owner.loadState = state;
        this.owner.handler.removeMessages(1);
        this.owner.handler.sendEmptyMessageDelayed(1, 10);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position) {
        // A selection records the new page in pageIndex and selectedPage, flags a refresh, and
        // fires with no delay.
        this.owner.needsRefresh = true;
        this.owner.pageIndex = position;
        this.owner.selectedPage = position;
        this.owner.handler.removeMessages(1);
        this.owner.handler.sendEmptyMessageDelayed(1, 0);
    }
}
