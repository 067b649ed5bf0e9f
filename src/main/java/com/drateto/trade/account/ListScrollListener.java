/*
 * Each time the scroll state changes, records the first visible row and the top of the first
 * child, or 0 when there is no child. createContent uses both values to restore the position;
 * onScroll does nothing.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final AccountSequenceFragment fragment;

    ListScrollListener(AccountSequenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.scrollPosition = view.getFirstVisiblePosition();
        View v = view.getChildAt(0);
        fragment.scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
