/*
 * Starts a touch order, but only once the fragment has a product item.
 */
package com.drateto.trade.order;

import android.view.View;

class TouchOrderClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    TouchOrderClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // If stkItem is null, the FBS_TOUCHORDER_DATE_ALERT_MSG text is shown and message 1 is not
        // sent to priceHandler.
        if (this.owner.stkItem == null) {
            this.owner.showErrorMessage(this.owner.accInfo.getMessage("FBS_TOUCHORDER_DATE_ALERT_MSG"));
        } else {
            this.owner.priceHandler.sendEmptyMessage(1);
        }
    }
}
