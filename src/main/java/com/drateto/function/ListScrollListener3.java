/*
 * Records the list's scroll position on the fragment: the first visible position when scrolling
 * stops, and the first child's top offset on every scroll state change.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener3 implements AbsListView.OnScrollListener {
    final GubaHomeHotFragment fragment;

    ListScrollListener3(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.firstVisiblePosition = fragment.expandableListView.getFirstVisiblePosition();
        }

        View firstChild = null;

        if (fragment.expandableListView != null ) {
            firstChild = fragment.expandableListView.getChildAt(0);
            // With no children the offset is stored as 0.
            fragment.firstVisibleTop = (firstChild == null) ? 0 : firstChild.getTop();
        }
    }
}
