/*
 * Advances a BannerView one page per message, wrapping around, tells its change listener, then
 * schedules the next message after scrollTimeMs.
 */
package com.drateto.securities.widget;

import android.os.Handler;
import android.os.Message;

class AutoSwitchHandler extends Handler {
    final BannerView owner;

    AutoSwitchHandler(final BannerView owner) {
        this.owner = owner;
    }

    public void handleMessage(final Message msg) {
        // Messages whose what differs from the current touchSeq are dropped, so bumping touchSeq
        // cancels any pending switch.
        if (this.owner.autoScrolling && this.owner.touchSeq == msg.what) {
            // Wraps at the end: with 3 children, index 2 becomes 0.
            this.owner.currentIndex = (this.owner.currentIndex + 1) % this.owner.getChildCount();
            this.owner.scrollToIndex(this.owner.currentIndex);
            if (this.owner.changeListener != null) {
                this.owner.changeListener.onIndicatorChanged(this.owner.currentIndex);
            }
            if (this.owner.autoScrolling) {
                // autoScrolling is read again after the listener runs, so a listener that clears
                // it ends the chain.
                this.owner.handler.sendEmptyMessageDelayed(this.owner.touchSeq, this.owner.scrollTimeMs);
            }
        }
    }
}
