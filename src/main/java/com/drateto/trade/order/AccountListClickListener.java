/*
 * Click handler that shows a menu of the fragment's market names; the row the user picks is
 * handled by AccountListItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class AccountListClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	AccountListClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void onClick(View view) {
		// The dialog is kept in owner.alertDialog because the item listener closes it through that
		// shared field.
		owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
				owner.marketNames, "", true, new AccountListItemClickListener(this));
		owner.alertDialog.show();
	}
}
