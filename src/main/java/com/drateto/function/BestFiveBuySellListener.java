/*
 * Turns left and right clicks on a best-five column into order validation. Both pass the selected
 * item and mode to TradeRegistry.orderHandler, the left click with 2 and the right with 3, and
 * neither uses the clicked price.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.OnColumnClickListener;

class BestFiveBuySellListener implements OnColumnClickListener
{
	final BestFiveFragment owner;

	BestFiveBuySellListener(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onLeftClick(STKItem itemSelected, int price, String mode) {
		TradeRegistry.orderHandler.validateOrder(itemSelected, 2, mode);
	}

	@Override
	public void onRightClick(STKItem itemSelected, int price, String mode) {
		TradeRegistry.orderHandler.validateOrder(itemSelected, 3, mode);
	}
}
