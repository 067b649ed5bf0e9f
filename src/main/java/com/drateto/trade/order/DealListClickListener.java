/*
 * Opens the account dialog on the fragment's activity, which must be a FragmentPageView, to choose
 * an account for the deal list.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

class DealListClickListener implements View.OnClickListener {
	final OrderFragment2 owner;
	DealListClickListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(View v) {
		AccountDialog.create((FragmentPageView) owner.activity)
				.selectAccount("Btn_Account_deal", "LIST");
	}
}
