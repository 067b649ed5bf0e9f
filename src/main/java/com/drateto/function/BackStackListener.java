/*
 * Whenever the child back stack changes, this feeds the fragment now in the detail container the
 * frame's current item and refreshes it, so a fragment revealed by popping shows the current
 * selection.
 */
package com.drateto.function;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final StockDetailFrame2 outer;

    BackStackListener(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public void onBackStackChanged() {
        BaseFragment frame = (BaseFragment) outer.getChildFragmentManager().
                findFragmentById(ViewIds.fragment_stock_detail_old);

        if (frame != null) {
            frame.onItemSelected(outer.items.get(outer.index));
            frame.refresh();
        }
    }
}
