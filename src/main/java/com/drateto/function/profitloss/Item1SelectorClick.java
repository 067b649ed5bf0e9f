/*
 * Opens the picker for the first of three chart items. It picks one series of the cached balance
 * sheet from tabIndex and cpacityItemIndex, and passes the three current choices with slot 0. If a
 * popup appears, it marks the first item label and the arrow as active.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

/** Item 1 selector button click - 顯示 Item1 選擇 popup */
class Item1SelectorClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	Item1SelectorClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// All three current choices are passed, not just this slot's; this slot is named by the 0
		// further along, where the other two selector clicks pass 1 and 2.
		int[] selectedIndices = {owner.item1Index, owner.item2Index, owner.item3Index};
		// Tab 0 uses the pic_* series, tab 1 the list_* series and tab 2 the rate_* series, with
		// cpacityItemIndex 0 choosing *_unit_q and 1 choosing *_total. balanceSheet must be
		// non-null before any branch reads its fields.
		if (owner.tabIndex == 0 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_unit_q, selectedIndices, 0, owner.chartDataListener);
		} else if (owner.tabIndex == 0 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_total, selectedIndices, 0, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_unit_q, selectedIndices, 0, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_total, selectedIndices, 0, owner.chartDataListener);
		} else if (owner.tabIndex == 2 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_unit_q, selectedIndices, 0, owner.chartDataListener);
		} else {
			// Covers tab 2 with item 1 and also any other tab/item pair, so unexpected values fall
			// back to rate_total.
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_total, selectedIndices, 0, owner.chartDataListener);
		}
		// A null return means no popup was shown, so the listener is not attached and the label
		// keeps its idle colors.
		if (owner.popupWindow != null) {
			owner.popupWindow.setOnDismissListener(owner.dismissListener);
			owner.q1Text.setBackgroundColor(0xFF0C8BCF);
			owner.q1Text.setTextColor(0xFFE1E1E1);
			owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
