/*
 * Handles the back button in the stock-picking screen's action bar by popping the fragment
 * manager's back stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener26 implements View.OnClickListener {
	
	final SmartChooseStockFragment fragment;
	
	BackClickListener26(SmartChooseStockFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		
		fragment.getFragmentManager().popBackStack();
	}
}
