package com.drateto.trade.order;

import android.view.View;

/**
 * Mirrors ShowPanelClickListener: prepare, hide the bar, then record the collapsed state.
 */
class HidePanelClickListener implements View.OnClickListener {

	final OrderFragment2 owner;

	HidePanelClickListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.prepareHidePanel();
		owner.priceSeekBar.moveToMax();
		owner.setPanelExpanded(false);
	}
	
}
