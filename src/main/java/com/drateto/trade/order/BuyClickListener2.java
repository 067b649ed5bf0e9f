/*
 * On a buy-button tap with a non-empty price, it may refill the price from the current stock item,
 * then sets priceDirection to 1 and refreshes the price display and change handling.
 */
package com.drateto.trade.order;

import android.view.View;

class BuyClickListener2 implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	BuyClickListener2(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {
		String priceValue = owner.priceInput.getText().toString();
		
		// An empty price input makes the tap do nothing.
		if(!priceValue.equals("")){
			if(priceValue.contains("")
					&& owner.stkItem != null){
				owner.fillPrice(owner.priceInput, owner.stkItem);
			}
			
			owner.priceDirection = 1;
			owner.updatePriceDisplay();
			owner.onPriceChanged();
		}
	}
}
