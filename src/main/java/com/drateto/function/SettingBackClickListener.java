/*
 * Leaves the function order settings screen by popping the fragment back stack.
 */
package com.drateto.function;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
	
	final StockDetailSettingFragment owner;
	
	SettingBackClickListener(StockDetailSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}
	
}
