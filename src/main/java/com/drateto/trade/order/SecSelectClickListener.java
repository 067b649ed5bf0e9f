package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler of {@link StockOrderFragment} that shows the security selection dialog.
 */
class SecSelectClickListener implements View.OnClickListener {
	final StockOrderFragment owner;

	SecSelectClickListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Requires a non-null stkItem. Without a security list, no dialog is shown.
		if (owner.stkItem.matrix != null) {
			String[] labels = owner.getSecColumn(1);
			new AlertDialog.Builder(owner.activity)
					.setTitle(owner.accInfo.getMessage("MSG_SEC"))
					.setItems(labels, new SecuritySelectItemListener(this))
					.show();
		}
	}
}
