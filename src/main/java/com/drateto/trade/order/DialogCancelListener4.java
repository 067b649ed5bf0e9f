/*
 * Dialog button handler that only resets the panel's flags and does nothing else.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener4 implements DialogInterface.OnClickListener {
	final FutureOrderFragment panel;

	DialogCancelListener4(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		panel.resetFlags();
	}
}
