/*
 * Same flow as the Q1 handler, but for the second quarter column: it passes 1 as the column
 * argument with the three stored item picks, and on a non-null popup it attaches the shared
 * dismiss listener and highlights Q2 and the arrow.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

/**
 * Q2點擊長對話框
 *
 */
class Q2ClickListener implements View.OnClickListener{
	final StockCashFlowFragment owner;

	Q2ClickListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen ;
	}

	@Override
	public void onClick(View v) {
		
		int[] itemList = {owner. item1Index, owner. item2Index, owner. item3Index };
		// The series choice matches getDisplayList: the chart tab gives pic_unit_q for index 0 and
		// pic_total for 1, the table tab gives list_unit_q for 0, and every other combination
		// gives list_total.
		if(owner. isUpTab && owner.selectFunctionItemIndex == 0) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.pic_unit_q, itemList, 1, owner.chartListener);
		} else if(owner. isUpTab && owner.selectFunctionItemIndex == 1) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.pic_total, itemList, 1, owner.chartListener);
		} else if(!owner. isUpTab&& owner.selectFunctionItemIndex == 0) {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.list_unit_q, itemList, 1, owner.chartListener);
		} else  {
			owner.    chartPopup = PopupWindowHelper.showProfitLossPopup(owner. activity, owner.host, owner.config, owner.profitLoss.list_total, itemList, 1, owner.chartListener);
		} 
		
		// Without a popup nothing is highlighted, since only its dismissal would undo the
		// highlight.
		if(owner.    chartPopup != null) {
			owner.    chartPopup.setOnDismissListener(owner.popupDismissListener);
			owner.      q2Text.setBackgroundColor(0xFF0C8BCF);
			owner.      q2Text.setTextColor(0xFFE1E1E1);
			owner.      arrowIcon. setBackgroundResource(DrawableRes.b_btn_more_small_p);
			
		}
		
	}
	
}
