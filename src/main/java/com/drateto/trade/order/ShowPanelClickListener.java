package com.drateto.trade.order;

import android.view.View;

/**
 * Limit-up button, in a fixed order: the limit-up price, the bar to its end, then the state.
 */
class ShowPanelClickListener implements View.OnClickListener {

	final OrderFragment2 owner;

	ShowPanelClickListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setRedPrice();
		owner.priceSeekBar.moveToMin();
		owner.checkEtfLimit(true);
	}
	
}
