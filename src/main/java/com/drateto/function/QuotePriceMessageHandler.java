/*
 * Runs the frame fragment's UI messages. Message 0 carries an alert reply entry: a non-null entry
 * shows the icon and sets alertShown, while null hides the icon and clears the flag. Message 4
 * re-applies alertShown and redraws both price views. Message 6 redraws them and then, for an item
 * with a null category2, sends a new alert query whose reply returns as message 0.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QuotePriceMessageHandler implements Handler.Callback {

    final QuotePriceFrameFragment fragment;

    QuotePriceMessageHandler(QuotePriceFrameFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (msg.obj != null) {
                    fragment.alertImage.setVisibility(View.VISIBLE);
                    fragment.alertShown = true;
                } else {
                    fragment.alertImage.setVisibility(View.INVISIBLE);
                    fragment.alertShown = false;
                }
                break;
            case 4:
                fragment.refreshAlertVisibility();
                fragment.detailPriceView.setStkItem(fragment.stkItem);
                fragment.detailPriceView.invalidate();
                fragment.fivePriceView.setStkItem(fragment.stkItem);
                fragment.fivePriceView.invalidate();
                break;
            case 6:
                fragment.detailPriceView.setStkItem(fragment.stkItem);
                fragment.detailPriceView.invalidate();
                fragment.fivePriceView.setStkItem(fragment.stkItem);
                fragment.fivePriceView.invalidate();
                // A null stkItem skips the query, since requestQuoteData reads the item's code.
                if (fragment.stkItem != null && fragment.stkItem.category2 == null) {
                    fragment.requestQuoteData();
                }
                break;
        }
        // Always returns false, so the Handler's own handleMessage also receives each message.
        return false;
    }
}
