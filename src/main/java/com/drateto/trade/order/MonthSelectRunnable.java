package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

/**
 * Copies the current stop record into the first (which == 0) or second (which == 1) set of price
 * and side views.
 */
class MonthSelectRunnable implements Runnable {
    final FoStopOrderPage owner;
    final int which;

    MonthSelectRunnable(FoStopOrderPage owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void run() {
        // Any other value of which sets no price text and uses the second set of radio buttons.
        if (this.which == 0) {
            owner.tvMonth.setText(owner.currentStopRecord.monthName);
        } else if (this.which == 1) {
            owner.tvMonth2.setText(owner.currentStopRecord.monthName);
        }

        // Only "B" and "S" change the radio and background; any other side, including the initial
        // "", leaves them unchanged.
        if (owner.currentStopRecord.side.equals("B")) {
            if (this.which == 0) {
                RadioButton rb = owner.contentView.findViewById(TradeViewIds.f_rb_buy);
                rb.setChecked(true);
            } else {
                RadioButton rb = owner.contentView.findViewById(TradeViewIds.f_rb_buy1);
                rb.setChecked(true);
            }
            // These two background colours match BuySellRadioGroupListener; change them together.
            owner.contentView.setBackgroundColor(-6029312);
        } else if (owner.currentStopRecord.side.equals("S")) {
            if (this.which == 0) {
                RadioButton rb = owner.contentView.findViewById(TradeViewIds.f_rb_sell);
                rb.setChecked(true);
            } else {
                RadioButton rb = owner.contentView.findViewById(TradeViewIds.f_rb_sell1);
                rb.setChecked(true);
            }
            owner.contentView.setBackgroundColor(-16155611);
        }
    }
}
