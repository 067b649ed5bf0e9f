package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of {@link StockOrderFragment}'s price input. Clears the price field if the
 * typed content is not a valid number, then lets the touch propagate.
 */
class PriceTouchListener implements View.OnTouchListener {
	private final StockOrderFragment owner;

	PriceTouchListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Float.valueOf also rejects empty text, so an empty field is cleared again. Returning
			// false lets the field still take the touch.
			Float.valueOf(owner.priceInput.getText().toString());
		} catch (Exception e) {
			owner.priceInput.setText("");
			owner.priceInput.setTextColor(0xffffffff);
		}
		return false;
	}
}
