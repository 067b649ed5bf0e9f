/*
 * Cancel button of the stock item dialog's order choice. It passes the item and its deal value to
 * the order handler with flag 3 and false, then closes the dialog. The confirm button does the
 * same with flag 2.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class OrderCancelClickListener2 implements View.OnClickListener {
	
	final ItemMessageHandler handler;
	
	final STKItem item;
	
	final WarrantInfoDialog dialog;
	
	OrderCancelClickListener2(ItemMessageHandler handler, STKItem item, WarrantInfoDialog dialog)
	{
		this.handler = handler;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TradeRegistry.orderHandler.validateOrderWithFlag(item, 3, item.deal, false);
		dialog.dismiss();
	}
}
