/*
 * A click posts message 1, which TypeMessageHandler answers by showing the futures value category.
 */
package com.drateto.function.search;

import android.view.View;

class ValueClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	ValueClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(1);
	}
}
