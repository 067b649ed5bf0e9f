/*
 * Copies a tapped quote price from either side of a row into the order price field. It marks the
 * field with the M1 tag and white text, and may switch the session from After to Normal.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class PriceTextListener implements OnColumnClickListener {

	final OrderFragment2 owner;

	PriceTextListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(STKItem rowItem, int position, String value) {
		// Empty text or "--" carries no price and is ignored. Outside restricted mode, a tap
		// counts only when the RB_After button exists and is unchecked.
		if (value != null && !value.equals("") && !value.equals("--")
				&& (owner.isRestrictedMode
						|| (owner.rootView.findViewById(TradeViewIds.RB_After) != null && !((RadioButton) owner.rootView
								.findViewById(TradeViewIds.RB_After))
								.isChecked()))) {
			owner.priceInput.setText(value);
			owner.priceInput.setTag("M1");
			owner.priceInput.setTextColor(Color.WHITE);
			// Given the check above, RB_After can only be checked here in restricted mode. The
			// choice then moves to RB_Normal unless the stock is pay-all-only.
			if (!owner.isStockPayAllOnly() && ((RadioButton) owner.rootView.findViewById(TradeViewIds.RB_After)).isChecked())
				((RadioButton) owner.rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
		}
	}

	@Override
	public void onRightClick(STKItem rowItem, int position, String value) {
		// The rules match onLeftClick, so both sides of a row behave alike.
		if (value != null && !value.equals("") && !value.equals("--")
				&& (owner.isRestrictedMode
						|| (owner.rootView.findViewById(TradeViewIds.RB_After) != null && !((RadioButton) owner.rootView
								.findViewById(TradeViewIds.RB_After))
								.isChecked()))) {
			owner.priceInput.setText(value);
			owner.priceInput.setTag("M1");
			owner.priceInput.setTextColor(Color.WHITE);
			if (!owner.isStockPayAllOnly() && ((RadioButton) owner.rootView.findViewById(TradeViewIds.RB_After)).isChecked())
				((RadioButton) owner.rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
		}
	}

}
