/*
 * If the stock has a matrix, shows a list dialog titled with the MSG_SEC text, listing the values
 * from selectColumn(1). SecuritySelectListener handles the pick.
 */
package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.View;

class SecurityPickerClickListener implements View.OnClickListener {
	final OrderFragment2 owner;
	SecurityPickerClickListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(View v) {
		if(owner.stkItem.matrix!=null){
			String[] securityTypes = owner.selectColumn(1);
			new AlertDialog.Builder(owner.activity)
					.setTitle(owner.accInfo.getText("MSG_SEC"))
					.setItems(securityTypes, new SecuritySelectListener(this))
					.show();
		}
	}
}
