package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.trade.TradeViewIds;

/**
 * Focus listener of {@link OrderFragment2}'s item id input. On focus loss it searches the
 * stock when the entered id is new or the price is empty.
 */
class ItemIdFocusListener2 implements View.OnFocusChangeListener {
	private final OrderFragment2 owner;

	ItemIdFocusListener2(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Skips when the editor action already marked the query done, so one entry is not searched
		// twice.
		if (!owner.isClosing() && !hasFocus && !owner.isStockQueryDone && v.getId() == TradeViewIds.ET_ITEMID_INPUT) {
			String priceText = owner.priceInput.getText().toString().trim();
			String stockID = owner.stockInput.getText().toString().trim();
			if (TextUtils.isEmpty(stockID)) {
				return;
			}
			// Current "1234", typed "1234" and price "50" skips the search. An empty price
			// searches again.
			if (!TextUtils.isEmpty(owner.currentStockCode) && TextUtils.equals(owner.currentStockCode, stockID) && !TextUtils.equals(priceText, "")) {
				return;
			}
			owner.searchStockIfReady();
		}
	}
}
