/*
 * Opens a menu dialog of market names and keeps it in alertDialog; PeriodItemClickListener matches
 * the picked index to a market and closes it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowPeriodClickListener implements View.OnClickListener {
	final FutureOrderFragment panel;

	ShowPeriodClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.alertDialog = DialogUtils.createMenuDialogFromItems(
				panel.activity, panel.marketNames, "", true,
				new PeriodItemClickListener(ShowPeriodClickListener.this));
		panel.alertDialog.show();
	}

}
