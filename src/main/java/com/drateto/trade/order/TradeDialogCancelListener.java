/*
 * Dialog button handler that only resets the owner fragment's flags, whichever button is reported.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class TradeDialogCancelListener implements DialogInterface.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	TradeDialogCancelListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.resetFlags();
	}
}
