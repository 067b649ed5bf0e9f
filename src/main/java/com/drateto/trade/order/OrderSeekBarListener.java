/*
 * Keeps the price seek bar and the price text in step on the futures order screen. A drag writes
 * the bar's price into the text, and a release recomputes the bar from the text.
 */
package com.drateto.trade.order;

import android.widget.SeekBar;

/**
 * 拖曳 SeekBar 時立即同步價格輸入框。
 */
class OrderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FuturesOrderFragment2 owner;

    OrderSeekBarListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are handled. Progress changes with fromUser false do not
        // touch the text, so the bar and the text cannot keep updating each other.
        if (!fromUser) {
            return;
        }
        owner.priceSeekBar.updatePriceText(owner.priceInput);
        owner.updatePriceBar();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the bar's progress is recomputed from the current price text, and then the
        // price bar display is refreshed.
        owner.priceSeekBar.setProgressByPrice(owner.priceInput.getText().toString());
        owner.updatePriceBar();
    }
}
