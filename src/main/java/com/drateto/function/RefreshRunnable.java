/*
 * Runnable that calls the home fragment's loadHomeData on whichever thread runs it.
 */
package com.drateto.function;

class RefreshRunnable implements Runnable {

    final GubaHomeFragment fragment;

    RefreshRunnable(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadHomeData();
    }
}
