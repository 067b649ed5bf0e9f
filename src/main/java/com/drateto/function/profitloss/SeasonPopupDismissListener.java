/*
 * Resets the season arrow to its normal icon when the season popup closes, undoing the pressed
 * icon set by the season title click.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class SeasonPopupDismissListener implements PopupWindow.OnDismissListener {
	final StockCashFlowFragment owner;

	SeasonPopupDismissListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen ;
	}
	
	@Override
	public void onDismiss() {
		owner. seasonArrowIcon. setBackgroundResource(DrawableRes.b_btn_more_small_n);
	}
}
