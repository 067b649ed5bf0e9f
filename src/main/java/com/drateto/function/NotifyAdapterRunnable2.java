/*
 * Run on the UI thread by F10NewsFragment.refresh: pops one child back stack entry if any exists,
 * then tells the menu adapter its data changed.
 */
package com.drateto.function;

class NotifyAdapterRunnable2 implements Runnable {

    final F10NewsFragment fragment;

    NotifyAdapterRunnable2(F10NewsFragment f10NewsFragment) {
        this.fragment = f10NewsFragment;
    }

    public void run() {
        if (this.fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            this.fragment.getChildFragmentManager().popBackStack();
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
