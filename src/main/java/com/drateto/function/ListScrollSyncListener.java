package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the alert list at the drag list's offset when the drag list scrolls, the mirror of
 * ListScrollPositionListener.
 */
class ListScrollSyncListener implements AbsListView.OnScrollListener {
    final AlertsFragment fragment;

    ListScrollSyncListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        View first = view.getChildAt(0);
        if (first != null) {
            fragment.dragFirstVisiblePosition = view.getFirstVisiblePosition();
            fragment.dragY = first.getTop();
            if (fragment.alertListView != null)
                fragment.alertListView.setSelectionFromTop(fragment.dragFirstVisiblePosition, fragment.dragY);
        }
    }
}
