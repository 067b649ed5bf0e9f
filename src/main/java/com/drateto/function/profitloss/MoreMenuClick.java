/*
 * Shows the period popup on tap and switches the season arrow to its pressed image;
 * MoreMenuDismissListener sets the normal image again.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

/** More menu click - 顯示 period popup */
class MoreMenuClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	MoreMenuClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.periodPopup.show();
		owner.seasonArrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
	}
}
