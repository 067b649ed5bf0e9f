/*
 * Opens the picker for the second of three chart items. It chooses a balance-sheet series from
 * tabIndex and cpacityItemIndex, and passes all three current choices with slot 1. If a popup
 * appears, it highlights the second item label and the arrow until they are reset.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

/** Item 2 selector button click - 顯示 Item2 選擇 popup */
class Item2SelectorClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	Item2SelectorClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The full set of three choices goes to the picker; the 1 passed further along marks the
		// second slot as the one being edited.
		int[] selectedIndices = {owner.item1Index, owner.item2Index, owner.item3Index};
		// Tab 0 reads pic_*, tab 1 list_* and tab 2 rate_*; cpacityItemIndex 0 takes the *_unit_q
		// series and 1 the *_total series. A null balanceSheet fails on the first field read.
		if (owner.tabIndex == 0 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_unit_q, selectedIndices, 1, owner.chartDataListener);
		} else if (owner.tabIndex == 0 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_total, selectedIndices, 1, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_unit_q, selectedIndices, 1, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_total, selectedIndices, 1, owner.chartDataListener);
		} else if (owner.tabIndex == 2 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_unit_q, selectedIndices, 1, owner.chartDataListener);
		} else {
			// Catches tab 2 with item 1 and any tab or item value not matched above, all of which
			// show rate_total.
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_total, selectedIndices, 1, owner.chartDataListener);
		}
		// With no popup shown, nothing is highlighted and no dismiss listener is set.
		if (owner.popupWindow != null) {
			owner.popupWindow.setOnDismissListener(owner.dismissListener);
			owner.q2Text.setBackgroundColor(0xFF0C8BCF);
			owner.q2Text.setTextColor(0xFFE1E1E1);
			owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
