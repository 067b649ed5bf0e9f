package com.drateto.trade.order;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class StockPickCallback implements ItemListener {
	final OrderHandler2 owner;
	StockPickCallback(OrderHandler2 owner) { this.owner=owner; 	}
	@Override
	public void onItemEvent(STKItem item, int requestId) {
		// A loaded user detail is reset before switching stock, unless a reset is already pending.
		if(owner.owner.hasUserDetail
				&& owner.owner.userDetail.hasDetail()
				&& !owner.owner.pendingReset) {
			owner.owner.resetStockSelection();
		}
		// item must be non-null.
		owner.owner.selectStock(item.code);
	}	
}
