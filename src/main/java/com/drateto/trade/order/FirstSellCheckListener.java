package com.drateto.trade.order;

import android.widget.CompoundButton;

/**
 * Follows the first-sell check box of StockOrderFragment. With trade3007 1 and type3007 3 a
 * checked box shows the loan (securities lending) info, querying it once; unchecking shows the
 * margin info again.
 */
class FirstSellCheckListener implements CompoundButton.OnCheckedChangeListener {
	final StockOrderFragment page;

	FirstSellCheckListener(StockOrderFragment page) {
		this.page = page;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		page.firstSellFlag = isChecked;

		if (page.tpParameters.getTrade3007() == 1 && page.tpParameters.getType3007() == 3) {
			if (button.isShown() && isChecked) {
				if (page.loanInfo == null) {
					page.requestMarginInfo("0", "3");
				} else {
					page.showMarginInfo(true);
				}
			} else {
				page.showMarginInfo(false);
			}
		}
	}
}
