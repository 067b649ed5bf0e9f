/*
 * Moves the pager one page back: selectPreviousPage steps currentIndex back, wrapping from the
 * first stock to the last, and the pager jumps there.
 */
package com.drateto.function.profitloss;

import android.view.View;

class PageUpClickListener implements View.OnClickListener {

    final StockDetailPagerFragment owner;

    PageUpClickListener(StockDetailPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectPreviousPage();
        owner.viewPager.setCurrentItem(owner.currentIndex);
    }
}
