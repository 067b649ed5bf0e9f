/*
 * Handles a pick in the month menu. It records the picked month, sets the price type and order
 * type buttons back to their first entries, applies the account's buy/sell mode and posts message
 * 4 to the panel's handler.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final ShowPickerClickListener listener;

	PickerItemClickListener(ShowPickerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The month state is created on first use; its subtitle takes the item's name and its
		// title takes the item's code.
		if (listener.panel.monthState == null)
			listener.panel.monthState = new OrderDetail(listener.panel);
		listener.panel.monthState.subtitle = listener.panel.monthItems
				.get(position).name;
		listener.panel.monthState.title = listener.panel.monthItems
				.get(position).code;
		listener.panel.refreshUi();
		// selectedIdCode is read back from the month view's tag, so it reflects whatever tag
		// refreshUi left there; a null tag would throw here.
		listener.panel.selectedIdCode = listener.panel.monthView.getTag()
				.toString();

		listener.panel.priceTypeButton
				.setText(listener.panel.priceTypes[0]);
		listener.panel.updatePriceLayout();

		if (listener.panel.otradeButton != null) {
			listener.panel.otradeButton
					.setText(listener.panel.orderTypes[0]);
		}

		listener.panel.setBuySell(listener.panel.accInfo.getBsMode());
		listener.panel.msgHandler.sendEmptyMessage(4);

		listener.panel.alertDialog.dismiss();
	}
}
