package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the estimated settlement amount (price x volume plus fee) of the foreign stock order
 * screen when the volume changes.
 */
class VolumeInputWatcher implements TextWatcher {
	final GoOrderFragment goPage;
	final OrderFragment3 page;
	final OrderFragment orderPage;

	VolumeInputWatcher(GoOrderFragment goPage) {
		this.goPage = goPage;
		this.page = null;
		this.orderPage = null;
	}

	VolumeInputWatcher(OrderFragment3 page) {
		this.goPage = null;
		this.page = page;
		this.orderPage = null;
	}

	VolumeInputWatcher(OrderFragment orderPage) {
		this.goPage = null;
		this.page = null;
		this.orderPage = orderPage;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (goPage != null) {
			goPage.updatePreAmountDisplay();
		} else if (orderPage != null) {
			orderPage.updatePreAmount();
		} else {
			page.updatePreAmount();
		}
	}
}
