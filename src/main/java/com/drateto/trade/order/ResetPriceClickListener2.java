/*
 * Resets the price field to the stock's last deal price, formatted for its market type, or empty
 * when there is no deal. It then tags the field M1, makes it white and moves focus to quantity.
 * Without a stock, nothing happens.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.drateto.variable.utility.PriceFormatter;

class ResetPriceClickListener2 implements View.OnClickListener {
	final OrderFragment2 owner;
	ResetPriceClickListener2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(View v) {
		if(owner.stkItem!=null){
			if(owner.stkItem!=null && !TextUtils.isEmpty(owner.stkItem.deal))
				owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem
						.marketType, owner.stkItem.deal));
			else
				owner.priceInput.setText("");
			
			owner.priceInput.setTag("M1");
			owner.priceInput.setTextColor(Color.WHITE);
			owner.quantityInput.requestFocus();
		}
	}
}
