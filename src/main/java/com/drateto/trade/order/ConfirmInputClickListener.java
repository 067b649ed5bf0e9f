/*
 * Confirms the stock code typed into the owner fragment. A valid code is loaded when input is
 * locked or no stock item is loaded yet; in every other case message 7 goes to the UI handler. The
 * keyboard is then hidden.
 */
package com.drateto.trade.order;

import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

class ConfirmInputClickListener implements View.OnClickListener {

	final TradeOrderFragment2 owner;

	ConfirmInputClickListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		// Set before the branch so the press is recorded even when the code is rejected.
		owner.confirmPressed = true;
		// Submit only a code of 1 to 6 characters; otherwise post message 7
		if ( ( owner.inputLocked || owner.stkItem == null ) && owner.stockIdInput != null && owner.stockIdInput.getText().toString().length() <= 6 &&
			owner.stockIdInput.getText().toString().length() >= 1 ) {

			owner.loadStock( owner.stockIdInput.getText().toString() );
			// Cleared after loading, so a later press with an item already loaded takes the
			// message branch.
			owner.inputLocked = false;
		}
		else {

			Message message = new Message();
			message.what = 7;
			message.obj = "";
			owner.uiHandler.sendMessage( message );
		}
		if ( owner.stockIdInput != null ) {

			ConfigLoader.hideKeyboardFromWindow( owner.activity );
		}
	}
}
