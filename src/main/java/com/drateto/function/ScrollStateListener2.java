/*
 * Records where the news list rests each time scrolling stops, for ScrollToSavedPositionListener2
 * and the saved instance state.
 */
package com.drateto.function;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollStateListener2 extends RecyclerView.OnScrollListener {
    private final NewsListFragment2 fragment;

    ScrollStateListener2(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.listPosition = ((LinearLayoutManager) (fragment.recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
            // The first child's top is zero or negative when that row is partly scrolled off; an
            // empty list stores 0.
            fragment.listOffsetY = (fragment.recyclerView.getChildAt(0) == null) ? 0 : fragment.recyclerView.getChildAt(0).getTop();
        }
    }
}
