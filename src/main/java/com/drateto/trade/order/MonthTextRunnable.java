package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

/**
 * Shows the current order's month and side on one of two tabs: index 0 uses the first set of views
 * and any other index the second.
 */
class MonthTextRunnable implements Runnable {
    final FuturesOptionsStopOrder owner;
    final int index;

    MonthTextRunnable(FuturesOptionsStopOrder outer, int tabIndex) {
        owner = outer;
        index = tabIndex;
    }

    @Override
    public void run() {
        // The month is written only for index 0 or 1.
        if (index == 0) {
            owner.monthText.setText(owner.currentOrder.name);
        } else if (index == 1) {
            owner.monthText2.setText(owner.currentOrder.name);
        }
        // value (the side) must be non-null; a side other than "B" or "S" leaves the radios and background
        // unchanged.
        if (owner.currentOrder.value.equals("B")) {
            if (index == 0) {
                ((RadioButton) owner.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            } else {
                ((RadioButton) owner.rootView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(true);
            }
            owner.rootView.setBackgroundColor(-6029312);
        } else if (owner.currentOrder.value.equals("S")) {
            if (index == 0) {
                ((RadioButton) owner.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            } else {
                ((RadioButton) owner.rootView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(true);
            }
            owner.rootView.setBackgroundColor(-16155611);
        }
    }
}
