/*
 * Receives buy and sell requests with a row and a price string, which may be null.
 */
package com.drateto.trade.widget;

import com.drateto.variable.object.STKItem;

public interface StockActionListener {
	public void buy(STKItem stockItem, int row, String price);
	
	public void sell(STKItem stockItem, int row, String price);
}
