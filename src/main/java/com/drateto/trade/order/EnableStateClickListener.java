/*
 * On click, sets the owner's limit-up price and then runs the ETF limit check with true, in that
 * order.
 */
package com.drateto.trade.order;

import android.view.View;

class EnableStateClickListener implements View.OnClickListener {

	final TradeOrderFragment2 owner;

	EnableStateClickListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		owner.setLimitUpPrice();
		owner.checkEtfLimit( true );
	}
}
