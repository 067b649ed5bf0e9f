/*
 * Opens the account dialog on the owner fragment's activity and asks it to list accounts for
 * selection, keyed by a button name.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

class AccountModifyClickListener3 implements View.OnClickListener {

	final TradeOrderFragment2 owner;

	AccountModifyClickListener3( TradeOrderFragment2 owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		// The owner's activity is cast to FragmentPageView, so a click throws ClassCastException
		// if it is any other type.
		AccountDialog.create( ( FragmentPageView ) owner.activity ).selectAccount( "Btn_Account_modify", "LIST" );
	}
}
