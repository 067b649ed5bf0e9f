/*
 * A click posts message 3, which TypeMessageHandler answers by showing the futures stock category.
 */
package com.drateto.function.search;

import android.view.View;

class StockClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	StockClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(3);
	}
}
