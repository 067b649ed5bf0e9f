/*
 * Records the list's scroll position into the home fragment when the scroll state changes: the
 * first visible position once scrolling stops, and the first child's top offset on every change.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {

    final GubaHomeFragment fragment;

    HomeScrollListener(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.firstVisiblePosition = fragment.financeList.getFirstVisiblePosition();
        }

        if (fragment.financeList != null) {
            View c = fragment.financeList.getChildAt(0);
            // An empty list has no child at index 0, so the offset falls back to 0.
            fragment.firstChildTop = c == null ? 0 : c.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
