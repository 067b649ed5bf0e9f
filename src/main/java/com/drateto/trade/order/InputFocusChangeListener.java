/*
 * Validates the owner's price text when the field loses focus, skipping the check while the owner
 * is closing; gaining focus does nothing.
 */
package com.drateto.trade.order;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener {

	final TradeOrderFragment2 owner;

	InputFocusChangeListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onFocusChange ( View view, boolean hasFocus ) {

		if ( !owner.isClosing() && !hasFocus ) {

			owner.isLegalPrice( owner.priceInput.getText() );
		}
	}
}
