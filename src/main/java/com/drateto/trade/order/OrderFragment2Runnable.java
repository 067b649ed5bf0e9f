package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * Shows the dialog of {@link OrderFragment2} and resets its order type and payment type.
 */
class OrderFragment2Runnable implements Runnable {
    private final OrderFragment2 owner;

    OrderFragment2Runnable(OrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The radio groups are reset even without a dialog. Checking fires those groups' listeners
        // if set.
        if (owner.alertDialog != null) {
            owner.alertDialog.show();
        }
        ((RadioGroup) owner.rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
        owner.tradeTypeGroup.check(TradeViewIds.RB_PayAll);

    }
}
