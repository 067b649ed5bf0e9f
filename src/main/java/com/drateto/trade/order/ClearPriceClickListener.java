/*
 * Empties the panel's price input box when clicked.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener implements View.OnClickListener {
	final FutureOrderFragment panel;

	ClearPriceClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.priceInput.setText("");
	}

}
