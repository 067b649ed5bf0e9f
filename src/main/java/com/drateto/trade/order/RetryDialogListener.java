/*
 * Any click on the dialog moves the fragment on by calling showNextStep.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	RetryDialogListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showNextStep();
	}
}
