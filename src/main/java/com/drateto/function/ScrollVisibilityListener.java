/*
 * Shows the page's bottom bar when an observable scroll view rests at its top or its bottom end,
 * and hides the bar at any position in between. The ScrollContainer callback has an empty body, so
 * scrolling of that kind never changes the bar.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.ObservableScrollView;
import com.drateto.widget.ScrollContainer;
import com.drateto.widget.object.ScrollListener;

class ScrollVisibilityListener implements ScrollListener {

    final StockDetailFragment3 page;

    ScrollVisibilityListener(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The bottom end is where y equals the child's height minus the view's height. For
        // example, a 1500px child in a 1000px view ends at y 500.
        if (y == 0) {

            // Visibility is set only when it differs from the target, so repeated scroll events do
            // not reapply the same state.
            if (page.rootView.findViewById(ViewIds.layout_bottom).getVisibility() != View.VISIBLE)
                page.rootView.findViewById(ViewIds.layout_bottom).setVisibility(View.VISIBLE);

        } else if (y == scrollView.getChildAt(0).getHeight() - scrollView.getHeight()) {

            if (page.rootView.findViewById(ViewIds.layout_bottom).getVisibility() != View.VISIBLE)
                page.rootView.findViewById(ViewIds.layout_bottom).setVisibility(View.VISIBLE);

        } else {

            if(page.rootView.findViewById(ViewIds.layout_bottom).getVisibility() != View.GONE)
                page.rootView.findViewById(ViewIds.layout_bottom).setVisibility(View.GONE);
        }
    }


    @Override
    public void onScrollChanged(ScrollContainer container, int l, int t, int oldl, int oldt) {

    }


}
