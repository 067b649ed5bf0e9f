/*
 * Returns the item selector to its idle look when a popup closes. It restores the normal arrow
 * image, a dark background on both item labels and on the list label and its layout, and dimmed
 * text. These are the same colors ItemIndexListener2 applies after a choice, undoing the highlight
 * the three selector clicks set.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

/** 營業能力 popup dismiss - 恢復按鈕背景 */
class UnitMenuDismissListener implements PopupWindow.OnDismissListener {

	private final OperatingCapacityFragment owner;

	UnitMenuDismissListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		owner.q1Text.setBackgroundColor(0xFF182125);
		owner.q2Text.setBackgroundColor(0xFF182125);
		owner.itemQListLayout.setBackgroundColor(0xFF182125);
		owner.itemQListText.setBackgroundColor(0xFF182125);
		owner.q1Text.setTextColor(0xFFA3AEB2);
		owner.q2Text.setTextColor(0xFFA3AEB2);
		owner.itemQListText.setTextColor(0xFFA3AEB2);
	}
}
