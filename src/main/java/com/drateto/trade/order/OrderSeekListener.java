package com.drateto.trade.order;

import android.widget.SeekBar;

/**
 * 拖曳 SeekBar 時同步更新價格欄位。
 */
class OrderSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FuturesOrderFragment3 owner;

    OrderSeekListener(FuturesOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        owner.priceSeekBar.updatePriceText(this.owner.priceInput);
        this.owner.updatePriceBar();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.priceSeekBar.setProgressByPrice(this.owner.priceInput.getText().toString());
        this.owner.updatePriceBar();
    }
}
