/*
 * Shows a menu of the fragment's item names; the picked row is applied by
 * MarketListItemClickListener, which closes the dialog through owner.alertDialog.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MarketListClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	MarketListClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void onClick(View view) {	
		owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
				owner.itemNames, "", true, new MarketListItemClickListener(this));
		owner.alertDialog.show();
	}
}
