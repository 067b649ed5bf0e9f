/*
 * Counterpart of RefreshClickListener4. It shows the limit-down price and moves priceSeekBar to
 * its minimum.
 */
package com.drateto.trade.order;

import android.view.View;

class ResetClickListener2 implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    ResetClickListener2(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.showLimitDown();
        owner.priceSeekBar.moveToMin();
    }
}
