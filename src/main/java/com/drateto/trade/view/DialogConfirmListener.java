/*
 * On any button press, submits a cancel for the stored row and view through the owner; the which
 * index is not examined.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog listener that confirms the action for the given row.
 *
 */
class DialogConfirmListener implements DialogInterface.OnClickListener {

	private final String[] args;
	private final View view;
	private final AccountWebFragment owner;

	DialogConfirmListener(AccountWebFragment owner, String[] args, View view) {
		this.owner = owner;
		this.args = args;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.submitCancel(args, view);
	}
}
