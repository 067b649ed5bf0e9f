/*
 * Applies the saved scroll position to the news list on the first draw, then unregisters itself
 * from the fragment view's tree observer.
 */
package com.drateto.function;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewTreeObserver;

class ScrollToSavedPositionListener2 implements ViewTreeObserver.OnPreDrawListener {
    private final NewsListFragment2 fragment;

    ScrollToSavedPositionListener2(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {

        fragment.fragmentView.getViewTreeObserver().removeOnPreDrawListener(fragment.preDrawListener);

        // A pending position of 0 or more is consumed and aligns listPosition to the top;
        // otherwise listOffsetY restores the exact offset.
        if (fragment.pendingScrollPosition >= 0) {
            fragment.pendingScrollPosition = -1;
            ((LinearLayoutManager) (fragment.recyclerView.getLayoutManager())).scrollToPositionWithOffset(fragment.listPosition, 0);
        } else {
            ((LinearLayoutManager) (fragment.recyclerView.getLayoutManager())).scrollToPositionWithOffset(fragment.listPosition, fragment.listOffsetY);
        }

        return true;
    }
}
