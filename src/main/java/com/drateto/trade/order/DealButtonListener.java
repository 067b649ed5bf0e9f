package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

/**
 * Click handler of {@link StockOrderFragment} that opens the deal account list.
 */
class DealButtonListener implements View.OnClickListener {
	private final StockOrderFragment owner;

	DealButtonListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// owner.activity must implement FragmentPageView, or the cast throws ClassCastException.
		AccountDialog.create((FragmentPageView) owner.activity)
				.selectAccount("Btn_Account_deal", "LIST");
	}
}
