/*
 * On click, shows the limit-down price and then moves the price seek bar to its minimum.
 */
package com.drateto.trade.order;

class PanelShowClickListener implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    PanelShowClickListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        owner.showLimitDownPrice();
        owner.priceSeekBar.moveToMin();
    }
}
