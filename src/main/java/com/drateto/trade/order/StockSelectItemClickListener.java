/*
 * Applies a contract chosen from the month menu. It stores the name and code in orderState, runs
 * QuoteDetailRunnable inline and takes selectedId from the month text's tag. It then resets the
 * price-type and position-type buttons to their first options, sets buy/sell from the account, and
 * posts message 4.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class StockSelectItemClickListener implements AdapterView.OnItemClickListener {
	
	final StockSelectClickListener owner;
	
	StockSelectItemClickListener(StockSelectClickListener _owner){
		owner = _owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// orderState is created on the first pick and reused for later picks.
		if(owner.owner.orderState == null){
			owner.owner.orderState = new StockSelection(owner.owner);
		}
		
		owner.owner.orderState.name = owner.owner.orderItems.get(position).name;
		owner.owner.orderState.code = owner.owner.orderItems.get(position).code;
		
		new QuoteDetailRunnable(owner.owner).run();
		
		// The month text's tag must be non-null here; SetDefaultStockRunnable is one place that
		// sets it to an item code.
		owner.owner.selectedId = owner.owner.monthText.getTag().toString();
		owner.owner.priceTypeButton.setText(owner.owner.priceTypes[0]);
		owner.owner.updatePriceFields();
		owner.owner.otradeButton.setText(owner.owner.positionTypes[0]);
		owner.owner.setBuySell(owner.owner.accInfo.getBsMode());
		owner.owner.actionHandler.sendEmptyMessage(4);
		
		owner.owner.alertDialog.dismiss();
	}
	
}
