/*
 * On click, sets the owner's limit-down price and then runs the ETF limit check with false, in
 * that order.
 */
package com.drateto.trade.order;

import android.view.View;

class DisableStateClickListener implements View.OnClickListener {

	final TradeOrderFragment2 owner;

	DisableStateClickListener( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		owner.setLimitDownPrice();
		owner.checkEtfLimit( false );
	}
}
