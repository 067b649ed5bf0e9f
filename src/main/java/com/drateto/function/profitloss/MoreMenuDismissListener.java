/*
 * Resets the season arrow to its normal image when a popup closes, undoing the pressed image
 * MoreMenuClick sets when opening the period popup.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

/** More menu popup dismiss - 恢復箭頭 */
class MoreMenuDismissListener implements PopupWindow.OnDismissListener {

	private final OperatingCapacityFragment owner;

	MoreMenuDismissListener(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
	}
}
