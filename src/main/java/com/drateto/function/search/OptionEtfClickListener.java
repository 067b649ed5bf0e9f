/*
 * A click posts message 8, so TypeMessageHandler lists the options ETF category and highlights its
 * button.
 */
package com.drateto.function.search;

import android.view.View;

class OptionEtfClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	OptionEtfClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(8);
	}
}
