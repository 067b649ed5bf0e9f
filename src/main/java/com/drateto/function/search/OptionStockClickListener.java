/*
 * A click posts message 7, so TypeMessageHandler lists the options stock category and highlights
 * its button.
 */
package com.drateto.function.search;

import android.view.View;

class OptionStockClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	OptionStockClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(7);
	}
}
