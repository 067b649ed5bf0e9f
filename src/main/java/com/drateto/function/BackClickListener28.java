/*
 * Back-button click: reports request code 1026 with result 0 and no data to the parent fragment.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener28 implements View.OnClickListener {
	final StockDetailFragment5 owner;

	BackClickListener28(StockDetailFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.getParentFragment().onActivityResult(1026, 0, null);
	}
}
