/*
 * Applies a price type picked from the menu: the button shows priceTypes[position], the price
 * fields are refreshed for that type, and the menu is closed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class TypeListItemClickListener implements AdapterView.OnItemClickListener {
	
	final PriceTypeClickListener owner;
	
	TypeListItemClickListener(PriceTypeClickListener _owner){
		owner = _owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.owner.priceTypeButton.setText(owner.owner.priceTypes[position]);
		owner.owner.updatePriceFields();
		owner.owner.alertDialog.dismiss();
	}
}
