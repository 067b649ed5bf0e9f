/*
 * Keeps ClassicFinanceFragment in step with the pager. While a page scrolls, every page's list is
 * set to the shared scrollYPos and scrollYTop so rows stay aligned. On selection, currentPage is
 * updated and the dots are repainted.
 */
package com.drateto.function.classical;

import android.support.v4.view.ViewPager;

import com.drateto.function.ViewIds;
import com.drateto.widget.FinanceListExpanableListView;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    
    final ClassicFinanceFragment owner;
    
    PageChangeListener2(ClassicFinanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        for (int i = 0, size = owner.pageViews.size(); i < size; i++) {
            ((FinanceListExpanableListView) owner.pageViews.get(i).findViewById(
                    ViewIds.expanablelistview))
                    .setSelectionFromTop(owner.scrollYPos, owner.scrollYTop);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is set before posting because DotIndicatorUpdater2 reads it.
        owner.currentPage = position;
        owner.activity.runOnUiThread(new DotIndicatorUpdater2(this));
    }
}
