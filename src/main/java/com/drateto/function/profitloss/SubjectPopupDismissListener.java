/*
 * Restores the subject spinner when its popup closes: the trailing icon goes back to openDrawable
 * and the text to the normal color.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class SubjectPopupDismissListener implements PopupWindow.OnDismissListener {

	final StockCashFlowFragment screen;

	SubjectPopupDismissListener(StockCashFlowFragment etnStockCashFlowFragment) {
		screen = etnStockCashFlowFragment;
	}

	@Override
	public void onDismiss()
	{
		screen.itemSpinnerText.setCompoundDrawables(null, null, screen.openDrawable, null);
		screen.itemSpinnerText.setTextColor(-1973791);
	}
}
