/*
 * Handles a pick in the price type menu: it shows the chosen priceTypes entry on the price type
 * button, lets the panel adjust its price layout to match, then closes the dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final ShowTypeClickListener listener;

	TypeItemClickListener(ShowTypeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		listener.panel.priceTypeButton
				.setText(listener.panel.priceTypes[position]);
		listener.panel.updatePriceLayout();
		listener.panel.alertDialog.dismiss();
	}
}
