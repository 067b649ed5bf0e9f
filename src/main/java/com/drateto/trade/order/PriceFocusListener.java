package com.drateto.trade.order;

import android.view.View;

/**
 * Focus listener of {@link StockOrderFragment}'s price input. On focus loss it re-evaluates
 * the typed price (skipped while the order page is closing).
 */
class PriceFocusListener implements View.OnFocusChangeListener {
	private final StockOrderFragment owner;

	PriceFocusListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!owner.isClosing()) {
			// Gaining focus does nothing. The price is checked only on focus loss while not
			// closing.
			if (!hasFocus) {
				owner.isLegalPrice(owner.priceInput.getText());
			}
		}
	}
}
