/*
 * Clearing the box posts message 16 to disable the confirm button, then message 0 to hide the
 * clear button and empty the text.
 */
package com.drateto.function.search;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
	
	final PopupSearchView owner;
	
	ClearInputClickListener(PopupSearchView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.confirmEnabled = false;
		owner.handler.sendEmptyMessage(16);
		owner.handler.sendEmptyMessage(0);
	}
}
