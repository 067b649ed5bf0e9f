/*
 * Keeps the price field and the seek bar in step. A drag by the user rewrites the ET_Price text
 * from priceSeekBar and calls onPriceChanged, while progress changes made in code are ignored.
 * When tracking stops, the bar is repositioned from the current priceInput text and onPriceChanged
 * runs again.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FuturesOptionsStopOrder owner;

    VolumeSeekListener(FuturesOptionsStopOrder outer) {
        owner = outer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.priceSeekBar.updatePriceText((EditText) owner.rootView.findViewById(TradeViewIds.ET_Price));
            owner.onPriceChanged();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText().toString());
        owner.onPriceChanged();
    }
}
