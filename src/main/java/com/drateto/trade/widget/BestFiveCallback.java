/*
 * Contract for a view filled from an item, a width and a stage mode, with buy and sell click
 * hooks.
 */
package com.drateto.trade.widget;

import android.view.View;

import com.drateto.variable.object.STKItem;

public interface BestFiveCallback {
	void clear();
	void setItem(STKItem stkItem, int width, int stageMode);
	void setOrderBuyListener(View.OnClickListener listener);
	void setOrderSellListener(View.OnClickListener listener);
}
