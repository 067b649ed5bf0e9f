package com.drateto.trade.order;

import android.view.View;

/**
 * Expands the price panel in a fixed order: prepare, show the bar, then record the state.
 */
class ShowPanelClickListener implements View.OnClickListener {

	final OrderFragment2 owner;

	ShowPanelClickListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.prepareShowPanel();
		owner.priceSeekBar.moveToMin();
		owner.setPanelExpanded(true);
	}
	
}
