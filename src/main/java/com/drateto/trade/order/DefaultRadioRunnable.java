/*
 * Restores the default order choices: shows any pending dialog, then checks the normal session
 * button and the pay-all trade type.
 */
package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class DefaultRadioRunnable implements Runnable {
    final TradeOrderFragment parent;

    DefaultRadioRunnable( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void run() {
        // A null pendingDialog is skipped, so the radio resets below happen whether or not a
        // dialog is waiting.
        if ( parent.pendingDialog != null ) {
            parent.pendingDialog.show();
        }

        ( ( RadioGroup ) parent.rootView.findViewById( TradeViewIds.SO_SRG_TYPE ) )
                .check( TradeViewIds.RB_Normal );
        parent.tradeTypeGroup.check( TradeViewIds.RB_PayAll );
    }

}
