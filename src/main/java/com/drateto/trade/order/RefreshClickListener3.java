package com.drateto.trade.order;

import android.view.View;

/**
 * Click handler of {@link StockOrderFragment}.
 */
class RefreshClickListener3 implements View.OnClickListener {
	private final StockOrderFragment owner;

	RefreshClickListener3(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Set before the call so checkAccountAndLoadSetting sees the flag.
		owner.isSpecialMarginType = true;
		owner.checkAccountAndLoadSetting();
	}
}
