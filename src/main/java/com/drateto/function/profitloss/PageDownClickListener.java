/*
 * Moves the pager one page forward: selectNextPage advances currentIndex, wrapping from the last
 * stock to the first, and the pager jumps there.
 */
package com.drateto.function.profitloss;

import android.view.View;

class PageDownClickListener implements View.OnClickListener {

    final StockDetailPagerFragment owner;

    PageDownClickListener(StockDetailPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectNextPage();
        owner.viewPager.setCurrentItem(owner.currentIndex);
    }
}
