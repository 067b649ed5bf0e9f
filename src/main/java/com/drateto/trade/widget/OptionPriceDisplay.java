package com.drateto.trade.widget;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

/**
 * The price panel of a two-leg option order: the prices of both legs, cleared by reset, and the
 * listener that takes a tapped price into the order.
 */
public interface OptionPriceDisplay {
	void setOrderPriceListener(View.OnClickListener listener);

	void reset();

	void setItems(STKItem item, STKItem item2, Bundle bundle);
}
