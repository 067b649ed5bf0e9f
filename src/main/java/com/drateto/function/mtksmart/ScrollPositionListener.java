/*
 * On each scroll state change, records the list's first visible position and that row's top offset
 * into group.scrollPosition and group.scrollOffset.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.AbsListView;

class ScrollPositionListener implements AbsListView.OnScrollListener {

    final SmartEditGroup group;

    ScrollPositionListener(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        View listView = view.getChildAt(0);

        // An empty list has no child view, so the previously saved values are left as they are.
        if (listView != null) {
            group.scrollPosition = view.getFirstVisiblePosition();
            group.scrollOffset = listView.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
             int totalItemCount) {
    }
}
