package com.drateto.trade.order;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener of {@link StockOrderFragment}'s price input. Re-evaluates the typed
 * price (skipped while the order page is closing).
 */
class PriceEditorListener implements TextView.OnEditorActionListener {
	private final StockOrderFragment owner;

	PriceEditorListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
		if (!owner.isClosing()) {
			owner.isLegalPrice(owner.priceInput.getText());
		}
		// Returning false lets the default editor action still run after the check.
		return false;
	}
}
