/*
 * Handles a pick in the order-type menu: the chosen orderTypes entry becomes the order-type
 * button's text, and the dialog that ShowListClickListener opened is closed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener2 implements AdapterView.OnItemClickListener {

	final ShowListClickListener listener;

	ListItemClickListener2(ShowListClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		listener.panel.otradeButton
				.setText(listener.panel.orderTypes[position]);
		listener.panel.alertDialog.dismiss();
	}
}
