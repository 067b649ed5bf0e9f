/*
 * Confirm button of the stock item dialog's order choice. It passes the item and its deal value to
 * the order handler with flag 2 and false, then closes the dialog. The cancel button does the same
 * with flag 3.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;

class OrderConfirmClickListener2 implements View.OnClickListener {
	
	final ItemMessageHandler handler;
	
	final STKItem item;
	
	final WarrantInfoDialog dialog;
	
	OrderConfirmClickListener2(ItemMessageHandler handler, STKItem item, WarrantInfoDialog dialog)
	{
		this.handler = handler;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TradeRegistry.orderHandler.validateOrderWithFlag(item, 2, item.deal, false);
		dialog.dismiss();
	}
}
