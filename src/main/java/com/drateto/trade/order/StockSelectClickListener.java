/*
 * Builds a menu from the names in orderItems and shows it, passing the pick to
 * StockSelectItemClickListener; nothing happens while orderItems is null.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class StockSelectClickListener implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	StockSelectClickListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {
		if(owner.orderItems != null){
			// The price layout marker is updated only when the month text already shows a choice,
			// that is, neither "--" nor empty.
			if(!owner.monthText.getText().toString().equals("--")
					&& !owner.monthText.getText().toString().equals("")){
				owner.updatePriceLayoutMarker();
			}
			String[] items = new String[owner.orderItems.size()];
			
			for(int i=0; i<owner.orderItems.size(); i++){
				items[i] = owner.orderItems.get(i).name;
			}
			
			// Unlike the market menus, which pass true, this menu is created with the flag set to
			// false.
			owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, 
					items, "", false, new StockSelectItemClickListener(this));
			owner.alertDialog.show();
		}
	}
}
