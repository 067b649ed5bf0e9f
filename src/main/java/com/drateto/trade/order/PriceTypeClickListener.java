package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PriceTypeClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	PriceTypeClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {
		owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
				owner.priceTypes, "", true, new TypeListItemClickListener(this));
		owner.alertDialog.show();
	}
}
