package com.drateto.trade.order;

import android.view.View;

/**
 * Mirrors ShowPanelClickListener: the limit-down price, the bar to its end, then the collapsed state.
 */
class HidePanelClickListener implements View.OnClickListener {

	final OrderFragment2 owner;

	HidePanelClickListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setGreenPrice();
		owner.priceSeekBar.moveToMax();
		owner.checkEtfLimit(false);
	}
	
}
