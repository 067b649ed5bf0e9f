package com.drateto.function;

import android.widget.AbsListView;

/**
 * Keeps TransactionDetailFragment3's list position when scrolling stops, so the list reopens at
 * the same row after a reload.
 */
class ListScrollStateListener implements AbsListView.OnScrollListener {
    final TransactionDetailFragment3 fragment;

    ListScrollStateListener(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.listviewPosition = view.getFirstVisiblePosition();
            fragment.listviewY = view.getChildAt(0) == null ? 0 : view.getChildAt(0).getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
