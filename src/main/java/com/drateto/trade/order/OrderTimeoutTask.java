/*
 * Reloads the current tab's web page once, but only if a reload is still scheduled.
 */
package com.drateto.trade.order;

import com.drateto.trade.view.AccountWebFragment;

class OrderTimeoutTask implements Runnable {
    final NewOrderFrame frame;

    OrderTimeoutTask( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void run() {
        // The flag is cleared before reloading, so later runs do nothing until isTaskScheduled is
        // set true again.
        if ( frame.isTaskScheduled == true ) {
            frame.isTaskScheduled = false;

            ( ( AccountWebFragment ) frame.pageFragments.get( frame.tabIndex ) ).reloadPage();
        }
    }

}
