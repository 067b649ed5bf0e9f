/*
 * Button listener for the pause-trading dialog that DetailQuoteHandler builds; pressing the button
 * dismisses the dialog it belongs to.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DetailQuoteDismissDialogListener implements DialogInterface.OnClickListener {

	final DetailQuoteHandler handler;

	DetailQuoteDismissDialogListener(DetailQuoteHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
