/*
 * Handles clicks on FutureOrderFragment's month fields by opening an expiry picker. It stores the
 * dialog in orderPage.alertDialog so the child listeners can close it. A spread order gets a
 * multi-button dialog backed by a DateItemAdapter, with confirm, reset and cancel listeners. Any
 * other order gets a plain menu of dates whose clicks go to ExpiryItemClickListener.
 */
package com.syterio;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.drateto.trade.order.DateItemAdapter;
import com.drateto.widget.text.DialogUtils;

class ExpiryDialogClickListener implements View.OnClickListener {
	final FutureOrderFragment orderPage;

	ExpiryDialogClickListener(FutureOrderFragment order) {
		this.orderPage = order;
	}

	public void onClick(View v) {
		// With no order info an error message is shown; with no month list the click does nothing.
		if (orderPage.orderInfo == null) {
			orderPage.showErrorMessage("");
		} else if (orderPage.monthList != null) {

			// Order info is synced first only when the month field already shows text.
			if (!orderPage.monthText.getText().toString().equals("")) {
				orderPage.syncOrderInfo();
			}
			{

				ListView layout = (ListView) LayoutInflater.from(
						orderPage.activity).inflate(
						R.layout.fo_future_date_listview, null);
				DateItemAdapter adapter = new DateItemAdapter(orderPage,
						orderPage.activity, orderPage.monthList);
				layout.setAdapter(adapter);

				if (orderPage.isSpread) {
					String other = orderPage.pendingText;
					String title = orderPage.getResources().getString(
							R.string.fo_itemlist_title_text1);
					String subTitle = orderPage.getResources().getString(
							R.string.fo_itemlist_title_text2);
					String neutral = "";

					orderPage.alertDialog = DialogUtils.createComplexDialog(
							orderPage.activity,
							title,
							other,
							subTitle,
							layout,
							"",
							new ConfirmDialogListener(this, adapter),
							neutral,
							new ResetDateListener(this, adapter),
							"",
							new CancelDialogListener(this));
					// Auto-dismiss is off so that reset keeps the dialog open, and confirm closes
					// it only when its own condition holds.
					orderPage.alertDialog.setAutoDismiss(false);
				} else {
					String title = "";
					// The items keep monthList order, so a menu position maps to the same
					// monthList index. For example, position 2 is monthList.get(2).
					String[] items = new String[orderPage.monthList.size()];
					for (int i = 0; i < orderPage.monthList.size(); i++) {
						items[i] = orderPage.monthList.get(i).date;
					}

					orderPage.alertDialog = DialogUtils
							.createMenuDialogFromItems(
									orderPage.activity,
									items,
									title,
									false,
									new ExpiryItemClickListener(this));
				}
				orderPage.alertDialog.show();
			}

		}

	}

}
