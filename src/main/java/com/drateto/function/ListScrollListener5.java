/*
 * Records the list position of DealVolumeFragment3 as scrolling changes state. When scrolling
 * stops it stores the first visible row, and on every state change with price levels loaded it
 * stores the pixel top of the first child view.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener5 implements AbsListView.OnScrollListener {
    final DealVolumeFragment3 fragment;

    ListScrollListener5(DealVolumeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int scrollTop = 0;
        // State 0 is AbsListView.SCROLL_STATE_IDLE.
        if (scrollState == 0) {
            fragment.scrollPos = fragment.listView.getFirstVisiblePosition();
        }
        if (fragment.priceLevels != null) {
            View child = fragment.listView.getChildAt(0);
            DealVolumeFragment3 dealVolumeFragment3 = fragment;
            // With no child views, scrollTop is stored as 0.
            if (child != null) {
                scrollTop = child.getTop();
            }
            dealVolumeFragment3.scrollTop = scrollTop;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
