/*
 * Contract for a view that shows two items with extra parameters and reports order-price clicks.
 */
package com.drateto.trade.widget;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

public interface OrderPriceCallback {
	void setItems(STKItem stkItem1, STKItem stkItem2, Bundle params);
	void setOrderPriceListener(View.OnClickListener listener);
	void reset();
}
