/*
 * Opens a menu dialog of price types in alertDialog; TypeItemClickListener copies the pick to the
 * price type button, updates the price layout and closes it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowTypeClickListener implements View.OnClickListener {

	final FutureOrderFragment panel;

	ShowTypeClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.alertDialog = DialogUtils.createMenuDialogFromItems(
				panel.activity, panel.priceTypes, "", true,
				new TypeItemClickListener(ShowTypeClickListener.this));
		panel.alertDialog.show();
	}
}
