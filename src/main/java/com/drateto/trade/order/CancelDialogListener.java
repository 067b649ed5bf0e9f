/*
 * Dialog button handler tied to an order fragment; its click callback has an empty body and
 * changes no state.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final TradeOrderFragment fragment;

    CancelDialogListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
