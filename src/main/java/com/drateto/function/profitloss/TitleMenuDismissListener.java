/*
 * Restores the item spinner text when a popup closes. It puts the open drawable back at its right
 * end and returns the text to its normal color, undoing TitleMenuClick.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

/** Title menu popup dismiss - 恢復箭頭 */
class TitleMenuDismissListener implements PopupWindow.OnDismissListener {

	private final OperatingCapacityFragment owner;

	TitleMenuDismissListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.spinnerItemText.setCompoundDrawables(null, null, owner.openDrawable, null);
		owner.spinnerItemText.setTextColor(0xFFE1E1E1);
	}
}
