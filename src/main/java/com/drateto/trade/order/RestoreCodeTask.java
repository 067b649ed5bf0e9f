package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * Before the saved stock code is queried again, puts the order type back to normal and the
 * pay type back to cash.
 */
class RestoreCodeTask implements Runnable {
	final StockOrderFragment page;

	RestoreCodeTask(StockOrderFragment page) {
		this.page = page;
	}

	@Override
	public void run() {
		((RadioGroup) page.contentView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
		page.tradeTypeGroup.check(TradeViewIds.RB_PayAll);
	}
}
