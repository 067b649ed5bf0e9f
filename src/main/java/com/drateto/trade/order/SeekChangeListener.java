package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    final FuturesOrderFragment fragment;

    SeekChangeListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.fragment.priceSeekBar.updatePriceText((EditText) this.fragment.rootView.findViewById(TradeViewIds.ET_Price));
            this.fragment.onPriceChanged();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.priceSeekBar.setProgressByPrice(this.fragment.priceInput.getText().toString());
        this.fragment.onPriceChanged();
    }
}
