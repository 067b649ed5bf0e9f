/*
 * Starts the tip chain, once posted to the fragment's view, by showing the first tip.
 */
package com.drateto.function;

class TipsRunnable implements Runnable {
    final BaseFragment fragment;

    TipsRunnable(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void run() {
        this.fragment.showNextTip();
    }
}
