/*
 * Records the drag list's scroll position each time the scroll state changes. It keeps the first
 * visible index and that row's top offset on the fragment; onScroll does nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollPositionListener implements AbsListView.OnScrollListener {
    final AlertsFragment fragment;

    ListScrollPositionListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        View childAt = absListView.getChildAt(0);
        // An empty list has no child 0, so nothing is stored.
        if (childAt != null) {
            this.fragment.dragFirstVisiblePosition = absListView.getFirstVisiblePosition();
            this.fragment.dragY = childAt.getTop();
            // The stored pair is applied to dragListView; for example, index 3 with top -20 puts
            // row 3 twenty pixels above the list's top edge.
            this.fragment.dragListView.setSelectionFromTop(this.fragment.dragFirstVisiblePosition, this.fragment.dragY);
        }
    }
}
