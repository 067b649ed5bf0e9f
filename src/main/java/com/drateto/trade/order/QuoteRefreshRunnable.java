/*
 * Writes the selected entry's label into the first month text in mode 0 or the second in mode 1.
 * It may then check a buy or sell button of the matching pair and tint the content view.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class QuoteRefreshRunnable implements Runnable {
    final StopOrderFragment owner;
    final int mode;

    QuoteRefreshRunnable(StopOrderFragment fragment, int r) {
        this.owner = fragment;
        this.mode = r;
    }

    public void run() {
        if (this.mode == 0) {
            this.owner.monthText.setText(this.owner.selected.label);
        } else if (this.mode == 1) {
            this.owner.monthText2.setText(this.owner.selected.label);
        }
        if (this.owner.selected.value.equals("")) {
            if (this.mode == 0) {
                ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            } else {
                ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(true);
            }
            // Raw ARGB ints are used here instead of the color resources that the checked-change
            // listeners use.
            this.owner.contentView.setBackgroundColor(-6029312);
        } else if (this.owner.selected.value.equals("")) {
            if (this.mode == 0) {
                ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            } else {
                ((RadioButton) this.owner.contentView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(true);
            }
            this.owner.contentView.setBackgroundColor(-16155611);
        }
    }
}
