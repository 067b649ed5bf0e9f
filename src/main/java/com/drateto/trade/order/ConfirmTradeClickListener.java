/*
 * Dialog button handler: it asks the hosting activity to open a trade session for the stored code
 * and name, then closes the dialog.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.variable.object.trade.TradeSessionProvider;
import com.drateto.widget.WarrantFeatureDialog;

class ConfirmTradeClickListener implements View.OnClickListener {
    final String code;
    final String name;
    final NewOrderFrame frame;
    final WarrantFeatureDialog dialog;

    ConfirmTradeClickListener(NewOrderFrame newOrderFrame, String code, String name,
            WarrantFeatureDialog warrantFeatureDialog) {
        this.frame = newOrderFrame;
        this.code = code;
        this.name = name;
        this.dialog = warrantFeatureDialog;
    }

    /**
     * The activity must implement TradeSessionProvider. Otherwise the cast throws
     * ClassCastException and the dialog is never dismissed.
     */
    @Override
    public void onClick(View v) {
        ((TradeSessionProvider) this.frame.activity).openSession(this.code, this.name, this.frame.activity);
        this.dialog.dismiss();
    }
}
