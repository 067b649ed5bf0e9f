/*
 * A click posts message 4, which TypeMessageHandler answers by showing the futures ETF category.
 */
package com.drateto.function.search;

import android.view.View;

class EtfClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	EtfClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(4);
	}
}
