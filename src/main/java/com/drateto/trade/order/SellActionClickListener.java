/*
 * Marks a sell-direction price change (direction 2), then has the panel normalize and re-apply the
 * typed price; an empty price box makes the click do nothing.
 */
package com.drateto.trade.order;

import android.view.View;

class SellActionClickListener implements View.OnClickListener {

	final FutureOrderFragment panel;

	SellActionClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		String priceInputString = panel.priceInput.getText().toString();
		if (priceInputString.equals(""))
			return;

		if (priceInputString.contains("") && panel.stkItem != null) {
			panel.fillPrice(panel.priceInput, panel.stkItem);
		}
		panel.priceChangeDir = 2;
		panel.normalizePriceInput();
		panel.onPriceChanged();

	}

}
