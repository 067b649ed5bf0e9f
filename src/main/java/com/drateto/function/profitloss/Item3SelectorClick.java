/*
 * Opens the picker for the third chart item, the one shown in the list-style label. It uses the
 * same tab and item series selection as the other two selector clicks, with slot 2. On success it
 * highlights both the label's layout and its text, not just one text view.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

/** Item 3 selector button click - 顯示 Item3 選擇 popup */
class Item3SelectorClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	Item3SelectorClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The picker gets all three current choices; slot 2 is named in each call below.
		int[] selectedIndices = {owner.item1Index, owner.item2Index, owner.item3Index};
		// Tab 0 maps to pic_*, tab 1 to list_* and tab 2 to rate_*, and cpacityItemIndex 0 or 1
		// picks *_unit_q or *_total; the cached balanceSheet has to be present.
		if (owner.tabIndex == 0 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_unit_q, selectedIndices, 2, owner.chartDataListener);
		} else if (owner.tabIndex == 0 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_total, selectedIndices, 2, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_unit_q, selectedIndices, 2, owner.chartDataListener);
		} else if (owner.tabIndex == 1 && owner.cpacityItemIndex == 1) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_total, selectedIndices, 2, owner.chartDataListener);
		} else if (owner.tabIndex == 2 && owner.cpacityItemIndex == 0) {
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_unit_q, selectedIndices, 2, owner.chartDataListener);
		} else {
			// Any combination not listed, including tab 2 with item 1, ends here and shows
			// rate_total.
			owner.popupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_total, selectedIndices, 2, owner.chartDataListener);
		}
		// A null popup leaves every view in its idle state.
		if (owner.popupWindow != null) {
			owner.popupWindow.setOnDismissListener(owner.dismissListener);
			// Both the layout and its text get the accent background, and UnitMenuDismissListener
			// and ItemIndexListener2 reset both.
			owner.itemQListLayout.setBackgroundColor(0xFF0C8BCF);
			owner.itemQListText.setBackgroundColor(0xFF0C8BCF);
			owner.itemQListText.setTextColor(0xFFE1E1E1);
			owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
