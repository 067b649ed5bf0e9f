package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.variable.utility.PriceFormatter;

/**
 * Resets the price input to the item's last price.
 */
class GetPriceClickListener implements View.OnClickListener {
	private final StockOrderFragment owner;

	GetPriceClickListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Without an item, the price input stays unchanged.
		if (owner.stkItem == null) {
			return;
		}

		if (owner.stkItem == null || TextUtils.isEmpty(owner.stkItem.deal)) {
			owner.priceInput.setText("");

		} else {
			owner.priceInput.setText(PriceFormatter.formatPrice(owner.stkItem.marketType, owner.stkItem.deal));
		}

		// Tag, color and focus are reset even when the last price is empty and the field is
		// cleared.
		owner.priceInput.setTag("M1");
		owner.priceInput.setTextColor(0xffffffff);
		owner.quantityInput.requestFocus();
	}
}
