/*
 * Keeps the pager's pages in step. While a swipe scrolls, each page's list is moved to the shared
 * scroll position. On selection, the current page is recorded and a dot redraw is posted to the UI
 * thread.
 */
package com.drateto.function.classical;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.widget.FinanceListExpanableListView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ClassicalFinanceListFragment host;

    PageChangeListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = host.pageViews.size();
        for (int i = 0; i < count; i++) {
            View view = host.pageViews.get(i);
            FinanceListExpanableListView listView = (FinanceListExpanableListView) view
                    .findViewById(ViewIds.expanablelistview);

            // scrollYPos is the item and scrollYTop the pixel offset from the top, so all pages
            // show the same rows during a swipe.
            listView.setSelectionFromTop(host.scrollYPos, host.scrollYTop);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        host.currentPage = position;
        host.activity.runOnUiThread(new DotIndicatorUpdater(this));
    }
}
