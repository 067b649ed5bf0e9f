/*
 * Records the owner list's scroll position on each scroll-state change: the first visible row
 * index and that row's top offset.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final FinanceListManagerFragment owner;

    ListScrollListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Zero is SCROLL_STATE_IDLE, so the row index is saved only once scrolling stops, while
        // the top offset is saved on every change.
        if (scrollState == 0) {
            this.owner.scrollY = this.owner.quoteListView.getFirstVisiblePosition();
        }

        if (!(this.owner.quoteListView == null)) {
            View v = this.owner.quoteListView.getChildAt(0);
            this.owner.scrollYTop = (v == null) ? 0 : v.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
