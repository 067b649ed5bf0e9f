/*
 * Validates the owner's price text whenever the price field fires an editor action, unless the
 * owner is closing.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

class InputEditorActionListener implements TextView.OnEditorActionListener {

	final TradeOrderFragment2 owner;

	InputEditorActionListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction ( TextView textView, int actionId, KeyEvent event ) {

		if ( !owner.isClosing() ) {

			owner.isLegalPrice( owner.priceInput.getText() );
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
