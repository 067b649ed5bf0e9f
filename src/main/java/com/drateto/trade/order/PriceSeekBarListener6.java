/*
 * Keeps the price seek bar and the price input in step. User drags write the bar's price into
 * ET_Price, and releasing the bar sets its progress from the current price text; both paths finish
 * with updatePriceBar.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class PriceSeekBarListener6 implements SeekBar.OnSeekBarChangeListener {
    final StopOrderFragment owner;

    PriceSeekBarListener6(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags write the price text. Programmatic progress changes, such as
        // setProgressByPrice below, are skipped, so setting the bar from the text does not write
        // the text back.
        if (fromUser) {
            this.owner.priceSeekBar.updatePriceText((EditText) this.owner.contentView.findViewById(TradeViewIds.ET_Price));
            this.owner.updatePriceBar();
        }
    }

    /**
     * Touch start needs no action; the work happens on progress changes and on release.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.owner.priceSeekBar.setProgressByPrice(this.owner.priceInput.getText().toString());
        this.owner.updatePriceBar();
    }
}
