/*
 * Shows a menu of the owner's item names and stores it in owner.alertDialog, where
 * SecondItemClickListener closes it after a pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class SecondSelectClickListener implements View.OnClickListener {

	final EoOrderFragment owner;

	SecondSelectClickListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		owner.alertDialog = DialogUtils.createMenuDialogFromItems( owner.activity, owner.itemNames, "", true, new SecondItemClickListener( this ) );
		owner.alertDialog.show();
	}
}
