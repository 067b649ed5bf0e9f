/*
 * Cancel button of the order-phone dialog; it only dismisses the dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class OrderTelCancelListener2 implements DialogInterface.OnClickListener {
	final OrderTelListener owner;

	OrderTelCancelListener2(OrderTelListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
