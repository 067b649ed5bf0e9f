package com.drateto.trade.order;

import android.view.View;

/**
 * Click handler of {@link StockOrderFragment}.
 */
class QueryMarginClickListener implements View.OnClickListener {
	private final StockOrderFragment owner;

	QueryMarginClickListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Set before the call so the margin reply sees the flag.
		owner.isSpecialMarginType = true;
		owner.requestShortMargin();
	}
}
