package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class OtradeClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	OtradeClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {
		owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
				owner.positionTypes, "", true, new ValueListItemClickListener(this));
		owner.alertDialog.show();
	}
}
