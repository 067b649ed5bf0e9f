/*
 * Click listener that reports position -1 to the ActionMenuPopup's item-selected listener; that
 * listener must be set.
 */
package com.drateto.widget;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final ActionMenuPopup dialog;

	OptionClickListener(ActionMenuPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.mItemSelectedListener.onChoice(dialog, -1);
	}
}
