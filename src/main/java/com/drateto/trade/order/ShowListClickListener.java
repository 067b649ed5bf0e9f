/*
 * Opens a menu dialog of the panel's order types and keeps it in alertDialog, so the item listener
 * can close it after copying the pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowListClickListener implements View.OnClickListener {
	final FutureOrderFragment panel;

	ShowListClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.alertDialog = DialogUtils.createMenuDialogFromItems(
				panel.activity, panel.orderTypes, "", true,
				new ListItemClickListener2(ShowListClickListener.this));
		panel.alertDialog.show();
	}
}
