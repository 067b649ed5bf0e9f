/*
 * Restores the saved order mode on the page, shows that mode's menu text, then resets the form,
 * applies the mode layout and posts selection 0.
 */
package com.drateto.trade.order;

import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class TabSwitchRunnable implements Runnable {
    final FoStopOrderPage owner;

    TabSwitchRunnable(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void run() {
        // restoredMode is used as an index into stopMenuTexts, so it must lie within that array's
        // bounds.
        this.owner.orderMode = this.owner.restoredMode;
        ((TextView) this.owner.contentView.findViewById(TradeViewIds.fo_tv_type)).setText(this.owner.stopMenuTexts[this.owner.orderMode]);
        this.owner.resetForm();
        this.owner.applyModeLayout();
        this.owner.postSelection(0);
    }
}
