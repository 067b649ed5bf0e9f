/*
 * Undoes the header highlight when the item chart popup closes: it resets the arrow icon and gives
 * Q1, Q2 and the item list the dark background and normal text colour.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class ItemPopupDismissListener implements PopupWindow.OnDismissListener {
	final StockCashFlowFragment owner;

	ItemPopupDismissListener(StockCashFlowFragment stockCashFlowScreen ) {
		this.owner = stockCashFlowScreen;
	}
	
	@Override
	public void onDismiss() {
		
		owner. arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
		
		// These equal the fragment's colorBgSelected and colorTextNormal constants.
		owner. q1Text.setBackgroundColor(0xFF182125);
		owner. q2Text .setBackgroundColor(0xFF182125);
		owner. itemQListLayout.setBackgroundColor(           0xFF182125);
		owner. itemQList.setBackgroundColor(               0xFF182125);
		
		owner. q1Text.setTextColor(0xFFA3AEB2);
		owner. q2Text.setTextColor(0xFFA3AEB2);
		owner. itemQList.setTextColor(                  0xFFA3AEB2);
	}
	
}
