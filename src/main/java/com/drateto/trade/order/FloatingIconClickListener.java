package com.drateto.trade.order;

import android.view.View;

/**
 * Shows the best-five popup at the floating best-five icon.
 */
class FloatingIconClickListener implements View.OnClickListener {
	final AbstractOrderFragment owner;

	FloatingIconClickListener(AbstractOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.bestFivePopup.showAt(v);
	}
}
