package com.drateto.function;

import android.widget.AbsListView;

/**
 * Scroll listener of the OverSeaSubMenuFragment list. The fragment reads nothing back from it, so neither
 * callback changes any state.
 */
class OverSeaSubMenuScrollListener implements AbsListView.OnScrollListener {
    final OverSeaSubMenuFragment fragment;

    OverSeaSubMenuScrollListener(OverSeaSubMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
