/*
 * Opens the row-selection popup for the Q1 header cell. It picks the list from the loaded dataset
 * the same way getProfitLossList does, but passes the list itself and not a copy. When
 * PopupWindowHelper returns a popup, the cell and the arrow are highlighted, and
 * ProfitLossDismissListener undoes that when the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class Q1ClickListener2 implements View.OnClickListener {

	final ProfitLossFragment owner;

	Q1ClickListener2(ProfitLossFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		// A snapshot of the three current selections; later changes to the fields do not alter
		// this array.
		int[] selectedByteIndex = new int[]{owner.item1Index, owner.item2Index, owner.item3Index};

		// percentIndex 0 reads profitLossFirst and any other value reads profitLossSecond; that
		// dataset must already be loaded, since onItemSelected sets both to null. Every branch
		// passes 0 where Q2ClickListener2 passes 1.
		if (owner.percentIndex == 0) {
			if (owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.pic_unit_q
						, selectedByteIndex, 0, owner.profitLossCallback);
			else if (owner.upTabSelected && owner.functionIndex == 1)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.pic_total
						, selectedByteIndex, 0, owner.profitLossCallback);
			else if  (!owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.list_unit_q
						, selectedByteIndex, 0, owner.profitLossCallback);
			else
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossFirst.list_total
						, selectedByteIndex, 0, owner.profitLossCallback);
		} else {
			if (owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.pic_unit_q
						, selectedByteIndex, 0, owner.profitLossCallback);
			else if (owner.upTabSelected && owner.functionIndex == 1)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.pic_total
						, selectedByteIndex, 0, owner.profitLossCallback);
			else if (!owner.upTabSelected && owner.functionIndex == 0)
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.list_unit_q
						, selectedByteIndex, 0, owner.profitLossCallback);
			else
				owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host
						, owner.config, owner.profitLossSecond.list_total
						, selectedByteIndex, 0, owner.profitLossCallback);
		}

		if (owner.dropdownPopup != null) { // pop出來之後
			// 下列function會呼叫popWindow pop出來的事件,沒pop出來就連呼叫都不會呼叫.
			owner.dropdownPopup.setOnDismissListener(owner.dismissListener);
			// The highlight stays until the dismiss listener registered just above resets it.
			owner.q1Item.setBackgroundColor(0xFF0C8BCF);
			owner.q1Item.setTextColor(0xFFE1E1E1);
			owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
		}
	}
}
