/*
 * Restores the normal styling of the Q1, Q2 and list header cells and the small arrow once the row
 * popup closes, undoing the highlight that Q1ClickListener2 or Q2ClickListener2 applied.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class ProfitLossDismissListener implements PopupWindow.OnDismissListener {

	final ProfitLossFragment owner;

	ProfitLossDismissListener(ProfitLossFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onDismiss() {
		owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);

		owner.q1Item.setBackgroundColor(0xFF182125);
		owner.q2Item.setBackgroundColor(0xFF182125);
		owner.itemQListLayout.setBackgroundColor(0xFF182125);
		owner.itemQList.setBackgroundColor(0xFF182125);

		owner.q1Item.setTextColor(0xFFA3AEB2);
		owner.q2Item.setTextColor(0xFFA3AEB2);
		owner.itemQList.setTextColor(0xFFA3AEB2);
	}
}
