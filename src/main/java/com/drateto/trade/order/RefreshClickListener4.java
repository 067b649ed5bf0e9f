/*
 * On click, shows the limit-up price and moves priceSeekBar to its maximum.
 */
package com.drateto.trade.order;

import android.view.View;

class RefreshClickListener4 implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    RefreshClickListener4(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.showLimitUp();
        owner.priceSeekBar.moveToMax();
    }
}
