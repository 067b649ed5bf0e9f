/*
 * Back button for StockOptionV2: it pops the fragment manager's back stack, so the previous
 * fragment is shown again.
 */
package com.drateto.function;

import android.view.View;

class OptionBackListener implements View.OnClickListener {

	final StockOptionV2 owner;

	OptionBackListener(StockOptionV2 stockOptionV2) {
		super();
		this.owner = stockOptionV2;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}
}
