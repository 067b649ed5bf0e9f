package com.drateto.trade.order;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class StockPickCallback implements ItemListener {
	final OrderHandler2 owner;
	StockPickCallback(OrderHandler2 owner) { this.owner=owner; 	}
	@Override
	public void onItemEvent(STKItem item, int requestId) {
		// With the order setup on and combo allowed, the order is reset before switching stock, unless a reset is already pending.
		if(owner.owner.orderSetupEnabled
				&& owner.owner.orderSetup.isAllowCombo()
				&& !owner.owner.pendingReset) {
			owner.owner.resetOrderState();
		}
		// item must be non-null.
		owner.owner.queryStock(item.code);
	}	
}
