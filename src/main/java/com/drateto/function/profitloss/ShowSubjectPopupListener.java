/*
 * Opens the subject popup, switches the spinner's trailing icon to closeDrawable and highlights
 * its text. SubjectPopupDismissListener restores both when the popup closes.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ShowSubjectPopupListener implements View.OnClickListener {

	final StockCashFlowFragment screen;

	ShowSubjectPopupListener(StockCashFlowFragment etnStockCashFlowFragment) {
		screen = etnStockCashFlowFragment;
	}

	@Override
	public void onClick(View v)
	{
		screen.itemPopup.show();
		screen.itemSpinnerText.setCompoundDrawables(null, null, screen.closeDrawable, null);
		screen.itemSpinnerText.setTextColor(-15954993);
	}
}
