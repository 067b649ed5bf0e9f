/*
 * Click handler for the frame fragment's alert icon: it first asks the host to open the alert
 * settings, then re-queries the alert status for the current item.
 */
package com.drateto.function;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {

    final QuotePriceFrameFragment quotePriceFrameFragment;

    AlertButtonClickListener(QuotePriceFrameFragment quotePriceFrameFragment) {
        this.quotePriceFrameFragment = quotePriceFrameFragment;
    }

    @Override
    public void onClick(View v) {
        quotePriceFrameFragment.openAlertSettings();
        quotePriceFrameFragment.requestQuoteData();
    }
}
