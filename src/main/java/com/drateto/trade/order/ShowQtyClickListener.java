/*
 * Opens a menu dialog of the panel's item names, keeps it in alertDialog and hands the picks to
 * ProductItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowQtyClickListener implements View.OnClickListener {
	final FutureOrderFragment panel;

	ShowQtyClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.alertDialog = DialogUtils.createMenuDialogFromItems(
				panel.activity, panel.itemNames, "", true,
				new ProductItemClickListener(ShowQtyClickListener.this));
		panel.alertDialog.show();
	}
}
