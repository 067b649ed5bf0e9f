/*
 * Passes the label picked from options, by list index, to the owner's account confirmation
 * together with the fixed values array; the index must lie within options.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

/*package*/ class OptionSelectClickListener implements DialogInterface.OnClickListener{
	final AccountWebFragment owner;
	final String[] options;
	final String[] values;
	OptionSelectClickListener(final AccountWebFragment owner, final String[] options, final String[] values) {
		this.owner = owner;
		this.options = options;
		this.values = values;
	}
	public void onClick(DialogInterface dialog, int which) {
		owner.showAccountConfirm(options[which], values);
	}
}
