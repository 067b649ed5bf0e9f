/*
 * On tab selection, switches the frame to that tab, clears the SecurityUtil cache for the
 * activity, and marks the frame's timer as running.
 */
package com.drateto.trade.order;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.widget.OnTabSelectedListener;

class OrderTabListener implements OnTabSelectedListener {
    final NewOrderFrame frame;

    OrderTabListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onTabSelected( int position ) {
        frame.switchToTab( position );
        SecurityUtil.clearCache(frame.activity);

        frame.isTimerRunning = true;
    }

}
