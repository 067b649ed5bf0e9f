/*
 * Records the list's scroll position on each scroll-state change. It saves the first visible index
 * in scrollY when scrolling stops, and the top offset of the first child in scrollTop on every
 * change.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final FinanceListFragment2 owner;

    ScrollStateListener(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            owner.scrollY = owner.listView.getFirstVisiblePosition();
        }
        if (owner.listView != null) {
            View v = (owner.listView.getChildAt(0));
            // An empty list has no child at index 0, so the offset is stored as 0.
            owner.scrollTop = (v == null) ? 0 : v.getTop();
        }
    }

    /**
     * Positions are recorded only on state changes, not on each scroll frame.
     */
    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
