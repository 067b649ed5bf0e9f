/*
 * Each time the child back stack of F10NewsFragment changes, the fragment now in the f10_list
 * container gets the stored stock item again and is refreshed.
 */
package com.drateto.function;

import android.support.v4.app.FragmentManager;

class BackStackChangeListener2 implements FragmentManager.OnBackStackChangedListener {

    final F10NewsFragment fragment;

    BackStackChangeListener2(F10NewsFragment f10NewsFragment) {
        this.fragment = f10NewsFragment;
    }

    public void onBackStackChanged() {
        // Nothing happens while the container is empty or before any stock has been selected.
        BaseFragment mybasefragment = (BaseFragment) this.fragment.getChildFragmentManager().findFragmentById(ViewIds.f10_list);
        if (mybasefragment != null && this.fragment.stockItem != null) {
            mybasefragment.onItemSelected(this.fragment.stockItem);
            mybasefragment.refresh();
        }
    }
}
