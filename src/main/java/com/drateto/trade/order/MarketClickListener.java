/*
 * Shows a menu of the owner's market names and keeps the dialog in owner.alertDialog so
 * MarketItemClickListener2 can dismiss it after a pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MarketClickListener implements View.OnClickListener {

	final EoOrderFragment owner;

	MarketClickListener( EoOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public void onClick ( View view ) {

		owner.alertDialog = DialogUtils.createMenuDialogFromItems( owner.activity, owner.marketNames, "", true, new MarketItemClickListener2( this ) );
		owner.alertDialog.show();
	}
}
