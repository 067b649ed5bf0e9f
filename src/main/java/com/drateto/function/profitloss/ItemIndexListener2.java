/*
 * Receives the three item choices from the picker and stores and persists them. It returns the
 * selector labels and arrow to their idle colors, then redraws from the cached balance sheet or
 * requests new data.
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;

/** 營業能力 item selector - IntArrayListener (3-item) */
class ItemIndexListener2 implements IntArrayListener {

	private final OperatingCapacityFragment owner;

	ItemIndexListener2(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int[] indices) {
		// indices needs at least three entries, in slot order 0, 1, 2, matching the three selector
		// clicks.
		owner.item1Index = indices[0];
		owner.item2Index = indices[1];
		owner.item3Index = indices[2];
		owner.setInt(OperatingCapacityFragment.TAG + "item1Index", owner.item1Index);
		owner.setInt(OperatingCapacityFragment.TAG + "item2Index", owner.item2Index);
		owner.setInt(OperatingCapacityFragment.TAG + "item3Index", owner.item3Index);
		// These are the same idle colors UnitMenuDismissListener applies, clearing whichever label
		// the opening click highlighted.
		owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		owner.q1Text.setBackgroundColor(0xFF182125);
		owner.q2Text.setBackgroundColor(0xFF182125);
		owner.itemQListLayout.setBackgroundColor(0xFF182125);
		owner.itemQListText.setBackgroundColor(0xFF182125);
		owner.q1Text.setTextColor(0xFFA3AEB2);
		owner.q2Text.setTextColor(0xFFA3AEB2);
		owner.itemQListText.setTextColor(0xFFA3AEB2);
		Message msg = owner.handler.obtainMessage();
		// lastTabIndex is not reset here, unlike in the tab clicks. A nonzero value therefore goes
		// straight to a request even when a balance sheet is cached.
		if (owner.lastTabIndex == 0 && owner.balanceSheet != null) {
			msg.obj = owner.balanceSheet;
			msg.what = 0;
			owner.handler.sendMessage(msg);
		} else if (AppState.isUseRdx()) {
			owner.requestBalanceSheet();
		} else {
			owner.requestOperatingList();
		}
	}
}
