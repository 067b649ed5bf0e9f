/*
 * Opens the item chart popup for the first quarter column, passing 0 as the column argument along
 * with the three stored item picks and chartListener. The series handed over follows the same
 * rules as getDisplayList. A returned popup gets the shared dismiss listener, and Q1 and the arrow
 * stay highlighted until it closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class Q1ClickListener implements View.OnClickListener {
	
	final StockCashFlowFragment owner;

	Q1ClickListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen ;
	}

	@Override
	public void onClick(View v) {
		// Int values are copied into the array, so later changes to the fields don't alter this
		// snapshot.
		int[] itemList = {owner. item1Index, owner. item2Index, owner. item3Index };
		
		// The chart tab uses pic_unit_q with index 0 and pic_total with 1; the table tab uses
		// list_unit_q with 0; every other combination falls through to list_total.
		if(owner. isUpTab && owner.selectFunctionItemIndex == 0) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.pic_unit_q, itemList, 0, owner.chartListener);
		} else if(owner. isUpTab && owner.selectFunctionItemIndex == 1) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.pic_total, itemList, 0,owner.chartListener);
		} else if(!owner. isUpTab&& owner.selectFunctionItemIndex == 0) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.list_unit_q, itemList, 0, owner.chartListener);
		} else {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.list_total, itemList, 0, owner.chartListener);
		} 
		
		// A null popup leaves the header unhighlighted.
		if(owner.    chartPopup != null) {
			owner.    chartPopup.setOnDismissListener(owner.popupDismissListener);
			owner.      q1Text.setBackgroundColor(0xFF0C8BCF);
			owner.      q1Text.setTextColor(0xFFE1E1E1);
			owner.      arrowIcon. setBackgroundResource(DrawableRes.b_btn_more_small_p);
			
		}
	}
}
