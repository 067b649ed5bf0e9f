/*
 * Opens the financial-capacity explanation popup for the current stock on tap. It stores the
 * returned window in the fragment's shared popupWindow field, replacing whatever that field held.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

/** 財務能力 button click - 顯示財務能力說明 popup */
class FinancialCapacityClick implements View.OnClickListener {

	private final OperatingCapacityFragment owner;

	FinancialCapacityClick(OperatingCapacityFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.popupWindow = PopupWindowHelper.showFinancePopup(owner.activity, owner.stkId, "Stockinfo_financial_management_capacity");
	}
}
