/*
 * Closes the PopOption dialog on any click, whichever view was clicked.
 */
package com.drateto.trade.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final PopOption popOption;
	
	DismissClickListener(final PopOption popOption) {
		this.popOption = popOption;
	}
	
	@Override
	public void onClick(View v) {
		popOption.dialog.dismiss();
	}
}
