/*
 * A click posts message 5, so TypeMessageHandler lists the options value category and highlights
 * its button.
 */
package com.drateto.function.search;

import android.view.View;

class OptionValueClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	OptionValueClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(5);
	}
}
