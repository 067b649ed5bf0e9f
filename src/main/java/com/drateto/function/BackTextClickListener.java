/*
 * Same as the back button, for the Back text: sends 1026, result 0 and null data to the parent
 * fragment's onActivityResult.
 */
package com.drateto.function;

import android.view.View;

class BackTextClickListener implements View.OnClickListener {
	final StockDetailFragment5 owner;

	BackTextClickListener(StockDetailFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.getParentFragment().onActivityResult(1026, 0, null);
	}
}
