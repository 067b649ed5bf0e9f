package com.drateto.trade.order;

import android.view.View;

/**
 * Passes its fixed flag to showAllocationDialog on every click.
 */
class FlagClickListener implements View.OnClickListener {

	final OrderFragment2 owner;
	final boolean enabled;	
	
	FlagClickListener (OrderFragment2 owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		owner.showAllocationDialog(enabled);
	}
}
