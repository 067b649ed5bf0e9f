/*
 * Tracks the vertical offset of the stock detail scroll view. When y differs from the stored
 * position, it records y on the view, saves it in the shared AppState bundle, and reports it to
 * the parent fragment as request 100 with the offset as the result code.
 */
package com.drateto.function;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.widget.OnScrollChangedListener;
import com.drateto.widget.StockDetailScrollView;

class ScrollPositionListener implements OnScrollChangedListener {
    final StockDetailFragment host;

    ScrollPositionListener(StockDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onScrollChanged(StockDetailScrollView view, int x, int y, int oldx, int oldy) {
        if (y != view.scrollPosition) {
            view.scrollPosition = y;
            AppState.stateBundle.putInt(ConfigKeys.scrollValue, y);
            BaseFragment fragment = (BaseFragment) host.getParentFragment();
            // Without a parent fragment, the offset is still stored and saved.
            if (fragment != null)
                fragment.onActivityResult(100, view.scrollPosition, null);
        }
    }
}
