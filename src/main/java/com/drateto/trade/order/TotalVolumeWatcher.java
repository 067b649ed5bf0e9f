package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the batch count and total time of the time-slice touch order when the total volume
 * changes.
 */
class TotalVolumeWatcher implements TextWatcher {
	final FuturesOptionsTouchFragment page;

	TotalVolumeWatcher(FuturesOptionsTouchFragment page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		page.computeTimeBatch();
	}
}
