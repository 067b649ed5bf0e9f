/*
 * Restyles the order screen when the buy/sell choice changes. It first clears focus from the stock
 * input, marks the quote invalid and not dirty, and greys both buttons. Then, for buy, sell or no
 * choice, it sets the page background, the seek bar style and the checked white button, and
 * updates the first-sell and buy state. For the KGI broker it finally refreshes the day-trade
 * warning.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioListener2 implements RadioGroup.OnCheckedChangeListener {
	final OrderFragment2 owner;
	BuySellRadioListener2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		if(owner.stockInput!=null) owner.stockInput.clearFocus();
		owner.quoteValid = false;
		owner.quoteDirty = false;
		((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_sell)).setTextColor(-6050126);
		((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_buy)).setTextColor(-6050126);
		// Bar style 1 goes with buy, 2 with sell and 0 with no side, each paired with the matching
		// background colour.
		if (id == TradeViewIds.s_rb_buy) {
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
			owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_buy)).setTextColor(Color.WHITE);
			// updateFirstSell runs before the chosen side's button is disabled.
			owner.updateFirstSell();
			// Only buy is disabled here; the first-sell flag is left to updateFirstSell.
			owner.setBuyEnabled(false);
		} else if (id == TradeViewIds.s_rb_sell) {
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
			owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_sell)).setTextColor(Color.WHITE);
			owner.updateFirstSell();
			// On the sell side only the first-sell flag is cleared, and buy enablement keeps
			// whatever state it had.
			owner.isFirstSellEnabled = false;
		} else if(id == -1) {
			owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(false);
			((RadioButton)owner.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(false);
			owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
			owner.setBuyEnabled(false);
			owner.isFirstSellEnabled = false;
		}
		
		// This runs after every branch, including for ids that match none of them.
		if (owner.accInfo.getBrokerCode().equals("KGI")) {
			owner.updateDayTradeWarning();
		}
	}
}
