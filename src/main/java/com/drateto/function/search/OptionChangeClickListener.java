/*
 * A click posts message 6, so TypeMessageHandler lists the options change category and highlights
 * its button.
 */
package com.drateto.function.search;

import android.view.View;

class OptionChangeClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	OptionChangeClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(6);
	}
}
