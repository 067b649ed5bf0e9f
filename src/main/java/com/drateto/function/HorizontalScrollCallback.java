package com.drateto.function;

import android.view.View;

import com.drateto.function.classical.FinanceTickListView;
import com.drateto.function.classical.FinanceTickRowLayout;

/**
 * Scrolls TransactionDetailFragment3's title row and the right columns of every shown row
 * together, at most maxScrollIndex columns of childWidth pixels.
 */
class HorizontalScrollCallback implements FinanceTickListView.HorizontalScrollListener {
    final TransactionDetailFragment3 fragment;
    final int childWidth;

    HorizontalScrollCallback(TransactionDetailFragment3 fragment, int childWidth) {
        this.fragment = fragment;
        this.childWidth = childWidth;
    }

    @Override
    public void onHorizontalScroll(int distanceX) {
        int max = Math.max(0, fragment.maxScrollIndex * childWidth);
        fragment.scrollXPos = Math.max(0, Math.min(max, fragment.scrollXPos + distanceX));
        fragment.isScrollTo = true;
        fragment.titleRow.scrollTo(fragment.scrollXPos, 0);
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            View row = fragment.listView.getChildAt(i).findViewById(ViewIds.right_data);
            if (row instanceof FinanceTickRowLayout)
                row.scrollTo(fragment.scrollXPos, 0);
        }
    }
}
