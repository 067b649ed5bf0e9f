package com.drateto.trade.order;

import android.view.View;

/**
 * Opens the margin detail (HTML) of the loan text: the loan info when isLoanInfo is set,
 * else the margin info.
 */
class MarginDetailClickListener implements View.OnClickListener {
	final StockOrderFragment page;
	final boolean isLoanInfo;

	MarginDetailClickListener(StockOrderFragment page, boolean isLoanInfo) {
		this.page = page;
		this.isLoanInfo = isLoanInfo;
	}

	@Override
	public void onClick(View v) {
		page.showMarginDetail(isLoanInfo);
	}
}
