/*
 * Dialog button handler that clears the order fragment's form by calling resetOrderForm when the
 * button is pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final TradeOrderFragment fragment;

    DialogOkListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.resetOrderForm();
	}
}
