/*
 * On click, shows the limit-up price and then moves the price seek bar to its maximum.
 */
package com.drateto.trade.order;

class PanelHideClickListener implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    PanelHideClickListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        owner.showLimitUpPrice();
        owner.priceSeekBar.moveToMax();
    }
}
