/*
 * Applies a product chosen from the item menu. With an empty item list, it disables the confirm
 * button and shows a status message. Otherwise it resets the price and month fields and collects
 * the order types of every list entry with the same product name. It then requests the item query,
 * may refresh the quantity, clears prices and the best-five view, and closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;

class MarketListItemClickListener implements AdapterView.OnItemClickListener {
	
	final MarketListClickListener owner;
	
	MarketListItemClickListener(MarketListClickListener _owner){
		owner = _owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.owner.itemIndex = position;
		// In this branch the dialog is not dismissed, since dismiss is only called in the else
		// path.
		if (owner.owner.itemList.size < 1) {
			owner.owner.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(
					false);
			owner.owner.showStatus("\u6b64\u4ea4\u6613\u6240\u7121\u53ef\u4ea4\u6613\u5546\u54c1!\u4e0d\u53ef\u4e0b\u55ae!");
		} else {
			owner.owner.rootView.findViewById(TradeViewIds.But_Confirm).setEnabled(true);
			if (owner.owner.itemNames != null) {
				owner.owner.priceInput.setText("");
				// Without page arguments the month text is cleared; with six or more, the sixth
				// argument (index 5) pre-fills the price.
				if (owner.owner.pageArgs == null) {
					if (owner.owner.monthText != null) {
						owner.owner.monthText.setText("");
					}
				} else if (owner.owner.pageArgs.length >= 6) {
					owner.owner.priceInput.setText(owner.owner.pageArgs[5]);
				}

				String product = owner.owner.itemNames[position];
				// A bracketed suffix is dropped before matching, so "ABC[X]" matches list names
				// that equal "ABC" after trimming.
				if (product.contains("[")) {
					product = product.substring(0, product.indexOf("["));
				}

				String items = "";
				// Matching values are joined with ';', so values a and b give "a;b"; productCode
				// ends up as the code of the last matching entry.
				for (int j = 0; j < owner.owner.itemList.size; j++) {
					if (owner.owner.itemList.names[j].trim().equals(
							product.trim())) {
						if (!items.equals("")) {
							items += ";"
									+ owner.owner.itemList.values[j];
						} else {
							items = owner.owner.itemList.values[j];
						}

						owner.owner.productCode = owner.owner.itemList.codes[j];
					}
				}

				owner.owner.setSplitList(items);
				owner.owner.itemText.setText(owner.owner.itemNames[position]);
			}

			// send request: trading item query
			owner.owner.requestItemQuery(owner.owner.itemList.types[position]);

			// 市场切换时,张数也要刷新
			if (owner.owner.orderSetupEnabled
					&& owner.owner.orderSetup.hasFlag(5)
					&& owner.owner.orderSetup.isAllowCombo()) {
				owner.owner.refreshQuantity();
			}

			owner.owner.clearPrices();
			if (owner.owner.bestFiveView != null) {
				owner.owner.bestFiveView.setItemData(new STKItem());
			}

			owner.owner.bestFiveView.invalidate();
			owner.owner.alertDialog.dismiss();
		}
	}
}
