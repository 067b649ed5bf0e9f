/*
 * Opens the row-selection popup for the Q2 header cell, the same way Q1ClickListener2 does but
 * passing 1 where that class passes 0. The list comes from the loaded dataset chosen by
 * percentIndex, upTabSelected and functionIndex, and a returned popup gets the shared dismiss
 * listener, which clears the highlight when the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class Q2ClickListener2 implements View.OnClickListener {

	final ProfitLossFragment owner;

	Q2ClickListener2(ProfitLossFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// A snapshot of the three current selections; later changes to the fields do not alter
		// this array.
		int[] selectedByteIndex = new int[]{owner.item1Index, owner.item2Index, owner.item3Index};

		// percentIndex 0 reads profitLossFirst and any other value reads profitLossSecond; the
		// chosen dataset must be non-null, and onItemSelected leaves both null until new data is
		// loaded.
		if (owner.percentIndex == 0) {
			if (owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.pic_unit_q
						, selectedByteIndex, 1, owner.profitLossCallback);
			else if (owner.upTabSelected && owner.functionIndex == 1)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.pic_total
						, selectedByteIndex, 1, owner.profitLossCallback);
			else if (!owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.list_unit_q
						, selectedByteIndex, 1, owner.profitLossCallback);
			else
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.list_total
						, selectedByteIndex, 1, owner.profitLossCallback);
		} else {
			if (owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.pic_unit_q
						, selectedByteIndex, 1, owner.profitLossCallback);
			else if (owner.upTabSelected && owner.functionIndex == 1)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.pic_total
						, selectedByteIndex, 1, owner.profitLossCallback);
			else if (!owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.list_unit_q
						, selectedByteIndex, 1, owner.profitLossCallback);
			else
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.list_total
						, selectedByteIndex, 1, owner.profitLossCallback);
		}

		if (owner.dropdownPopup != null) { // pop出來之後
			// 下列function會呼叫popWindow pop出來的事件,沒pop出來就連呼叫都不會呼叫.
			owner.dropdownPopup.setOnDismissListener(owner.dismissListener);
			// Only Q2 is highlighted here; Q1 keeps its normal colours, and
			// ProfitLossDismissListener resets both.
			owner.q2Item.setBackgroundColor(0xFF0C8BCF);
			owner.q2Item.setTextColor(0xFFE1E1E1);
			owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
