/*
 * Handles a click in the non-spread expiry menu. It copies the date and code of the chosen
 * monthList entry into orderInfo, refreshes the order UI, sends message 1 and dismisses the
 * dialog.
 */
package com.syterio;

import android.view.View;
import android.widget.AdapterView;

class ExpiryItemClickListener implements AdapterView.OnItemClickListener {
	final ExpiryDialogClickListener parentListener;

	ExpiryItemClickListener(ExpiryDialogClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes monthList directly, because the menu items were built in the same
		// order.
		parentListener.orderPage.orderInfo.name = parentListener.orderPage.monthList
				.get(position).date;
		parentListener.orderPage.orderInfo.code = parentListener.orderPage.monthList
				.get(position).code;

		parentListener.orderPage.updateOrderInfoUi();
		parentListener.orderPage.uiHandler.sendEmptyMessage(1);

		parentListener.orderPage.alertDialog.dismiss();
	}
}
