package com.drateto.function;

import android.widget.AbsListView;

/**
 * Scroll listener of the FinanceSubMenuFragment list. The fragment reads nothing back from it, so neither
 * callback changes any state.
 */
class FinanceSubMenuScrollListener implements AbsListView.OnScrollListener {
    final FinanceSubMenuFragment fragment;

    FinanceSubMenuScrollListener(FinanceSubMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
