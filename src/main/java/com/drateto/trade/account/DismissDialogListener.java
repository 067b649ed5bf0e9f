/*
 * Cancel button listener that closes the bottom dialog held in the fragment's bottomDialog field
 * at the time of the click.
 */
package com.drateto.trade.account;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final AccountTabFragment page;

	DismissDialogListener(AccountTabFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.bottomDialog.dismiss();
	}
}
