/*
 * Closes the setup popup without writing any settings, then tells the owner's listener, if one is
 * set, that setup is finished.
 */
package com.drateto.trade.setup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final OrderSetupWindow owner;

    CancelClickListener(OrderSetupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow.dismiss();
        if (owner.listener != null) {
            owner.listener.onFinished();
        }
    }

}
