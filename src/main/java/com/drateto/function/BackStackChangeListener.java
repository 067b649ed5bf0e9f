/*
 * After each change to the owner's child back stack, re-binds the topmost fragment to the stock at
 * currentIndex and refreshes it: the full-screen overlay fragment if one is attached, otherwise
 * the content-area fragment, and nothing if neither exists.
 */
package com.drateto.function;

import android.support.v4.app.FragmentManager;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    final StockDetailFragment3 owner;

    BackStackChangeListener(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onBackStackChanged() {
        BaseFragment fragment = (BaseFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.layout_full_content);
        if (null != fragment) {
            fragment.onItemSelected(owner.stockItems.get(owner.currentIndex));
            fragment.refresh();
        } else {
            fragment = (BaseFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.layout_content);
            if (null != fragment) {
                fragment.onItemSelected(owner.stockItems.get(owner.currentIndex));
                fragment.refresh();
            }
        }
    }
}
