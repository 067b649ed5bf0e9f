/*
 * Applies values stored on the owning PriceSeekBar on this handler's thread: message 0 pushes its
 * progress into the seek bar, and message 1 pushes its price text into the edit field; other
 * messages are ignored.
 */
package com.drateto.trade.widget;

import android.os.Handler;
import android.os.Message;

class PriceSeekBarHandler extends Handler {
    final PriceSeekBar seekBar;

    PriceSeekBarHandler(PriceSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            this.seekBar.seekBar.setProgress(this.seekBar.progress);
        } else if (message.what == 1) {
            this.seekBar.priceEdit.setText(this.seekBar.priceText);
        }
    }
}
