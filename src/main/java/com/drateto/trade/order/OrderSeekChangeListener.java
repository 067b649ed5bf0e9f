package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

/**
 * Keeps the price formatter in step with the price seek bar.
 */
class OrderSeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final OptionOrderFragment4 owner;

    OrderSeekChangeListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only user drags attach the price field; progress set from code is ignored.
        if (fromUser) {
            owner.priceSeekBar
                    .updatePriceText((EditText) owner.rootView
                            .findViewById(TradeViewIds.ET_Price));
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
        // On release, the field text goes to the formatter before the field is refreshed.
        owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText()
                .toString());
        owner.updatePriceBar();
    }
}
