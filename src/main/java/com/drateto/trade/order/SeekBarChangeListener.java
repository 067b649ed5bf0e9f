package com.drateto.trade.order;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final OrderFragment3 fragment;

    SeekBarChangeListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the price. Progress set from code is ignored here.
        if (fromUser) {
            this.fragment.priceSeekBar.updatePriceText(this.fragment.priceInput);
            this.fragment.onPriceChanged();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the adjuster is applied again using the current price text, then
        // onPriceChanged runs.
        this.fragment.priceSeekBar.setProgressByPrice(this.fragment.priceInput.getText().toString());
        this.fragment.onPriceChanged();
    }
}
