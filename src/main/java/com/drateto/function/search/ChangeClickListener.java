/*
 * A click posts message 2, which TypeMessageHandler answers by showing the futures change
 * category.
 */
package com.drateto.function.search;

import android.view.View;

class ChangeClickListener implements View.OnClickListener {

	final CustomTypeView owner;

	ChangeClickListener(CustomTypeView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.handler.sendEmptyMessage(2);
	}
}
