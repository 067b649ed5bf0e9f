/*
 * Records the expandable list's scroll position in the fragment's scrollYPos and scrollYTop
 * whenever the scroll state changes. Per-frame scroll events are ignored.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener2 implements AbsListView.OnScrollListener {
    final FinanceListManagerFragment2 parent;

    ListScrollListener2(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle state, so the first visible position is saved only once scrolling
        // has stopped.
        if (scrollState == 0) {
            parent.scrollYPos = parent.expandableList.getFirstVisiblePosition();
        }

        if (parent.expandableList != null) {
            View childView = parent.expandableList.getChildAt(0);
            if (childView != null) {
                // This is the pixel top of the first visible child, which is zero or negative when
                // that row is partly scrolled off. It becomes 0 when the list has no children.
                parent.scrollYTop = childView.getTop();
            } else {
                parent.scrollYTop = 0;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
