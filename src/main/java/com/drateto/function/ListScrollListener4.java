/*
 * Tracks the edit list's scroll position for InternationalListEditFragment so initListViews can
 * restore it after the view is rebuilt.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener4 implements AbsListView.OnScrollListener {
    final InternationalListEditFragment fragment;

    ListScrollListener4(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        View itemView = view.getChildAt(0);
        // An empty list has no child, so the previous position is kept.
        if (itemView != null) {
            this.fragment.savedFirstVisible = view.getFirstVisiblePosition();
            this.fragment.savedTop = itemView.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
