/*
 * Shows the season period popup and switches the season arrow to its pressed icon; the popup's
 * dismiss listener restores the normal icon.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

/**
 * 点击选择时间
 *
 */
class SeasonTitleClickListener implements View.OnClickListener {
	final StockCashFlowFragment owner;

	SeasonTitleClickListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen ;
	}
	
	@Override
	public void onClick(View v) {
		owner. seasonPopup.show();
		owner. seasonArrowIcon. setBackgroundResource(DrawableRes.b_btn_more_small_p);
	}
}
