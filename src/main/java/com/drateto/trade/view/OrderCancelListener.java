/*
 * A dialog button listener that, whatever button index it receives, passes its stored parameters
 * and dialog view to the owner's submitTrade.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;

class OrderCancelListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final String[] params;
	final View dialogView;

	OrderCancelListener(AccountWebFragment owner, String[] params, View dialogView) {
		this.owner = owner;
		this.params = params;
		this.dialogView = dialogView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.submitTrade(params, dialogView);
	}
}
