/*
 * When a page of the second area's pager is selected, binds that page's fragment to the stock at
 * currentIndex and refreshes it.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;


class MiddlePageChangeListener implements ViewPager.OnPageChangeListener {

    final StockDetailFragment3 owner;

    MiddlePageChangeListener(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing happens while the area has no fragments; position indexes areaFragments2
        // directly.
        if (!owner.areaFragments2.isEmpty()) {
            owner.areaFragments2.get(position).onItemSelected(owner.stockItems.get(owner.currentIndex));
            owner.areaFragments2.get(position).refresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
