/*
 * Runnable that hides the progress indicator of the current page when the tab index lies beyond
 * the static pages, treating that page as an AccountWebFragment. Otherwise it does nothing.
 */
package com.drateto.trade.order;

import com.drateto.trade.view.AccountWebFragment;

class RefreshUiTask implements Runnable {
    final NewOrderFrame frame;

    RefreshUiTask(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void run() {
        if (this.frame.tabIndex > this.frame.staticPageCount) {
            ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex)).hideProgress();
        }
    }
}
