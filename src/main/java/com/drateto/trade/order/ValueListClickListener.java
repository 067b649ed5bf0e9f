package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ValueListClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	ValueListClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {
		owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
				owner.positionTypes, "", true, new ValueListItemClickListener(this));
		owner.alertDialog.show();
	}
}
