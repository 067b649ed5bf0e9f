/*
 * When setup finishes, replaces the frame's OrderSetup with a new one built from the activity and
 * the account language, so the saved settings apply from then on.
 */
package com.drateto.trade.order;

import com.drateto.securities.object.OrderSetup;
import com.drateto.trade.setup.DoneCallback;

class SetupDoneListener implements DoneCallback {
    final OrderMenuListener parent;

    SetupDoneListener( OrderMenuListener parent ) {
        super();
        this.parent = parent;
    }

    public void onFinished() {
        parent.frame.orderSetup = new OrderSetup( parent.frame.activity, parent.frame.accInfo
                .getLanguage() );
    }

}
