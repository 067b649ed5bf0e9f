package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class OrderSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final OptionOrderFragment5 owner;
    OrderSeekBarChangeListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags sync the helper from ET_Price. Programmatic progress changes are
        // ignored.
        if (fromUser) {
            owner.priceSeekBar.updatePriceText((EditText) owner.rootView.findViewById(TradeViewIds.ET_Price));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the helper takes the priceInput text, then the display refreshes.
        owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText().toString());
        owner.updatePriceBar();
    }
}
