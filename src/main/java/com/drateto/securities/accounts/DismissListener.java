/*
 * Button handler that only dismisses the dialog; the AccountDialog it holds is not used when
 * clicked.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final AccountDialog owner ;
	DismissListener(final AccountDialog d) {
		owner = d ;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
