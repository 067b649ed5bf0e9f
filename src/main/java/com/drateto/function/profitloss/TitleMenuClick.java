/*
 * Shows the period popup on tap and marks the item spinner text as open, with the close drawable
 * at its right end and the accent color; TitleMenuDismissListener reverses both.
 */
package com.drateto.function.profitloss;

import android.view.View;

/** Capacity item menu click - 顯示項目選擇 popup */
class TitleMenuClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	TitleMenuClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.periodPopup.show();
		owner.spinnerItemText.setCompoundDrawables(null, null, owner.closeDrawable, null);
		owner.spinnerItemText.setTextColor(0xFF0C8BCF);
	}
}
