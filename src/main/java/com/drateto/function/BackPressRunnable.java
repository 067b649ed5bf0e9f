/*
 * Runnable that calls onBackPressed on the activity reached through the given
 * AddCustomListFragment.
 */
package com.drateto.function;

class BackPressRunnable implements Runnable {

    final AddCustomListFragment activity;

    BackPressRunnable(AddCustomListFragment fragment) {
        activity = fragment;
    }

    @Override
    public void run() {
        activity.activity.onBackPressed();
    }
}
