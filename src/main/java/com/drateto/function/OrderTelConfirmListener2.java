/*
 * Confirm button of the order-phone dialog. It checks the typed number, writes it into the
 * matching settings row, and stores it under two keys each in EncryptedPreferences and the SQLite
 * cache. If the input is rejected, it shows a toast instead.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;

class OrderTelConfirmListener2 implements DialogInterface.OnClickListener {
	final View dialogView;
	final View tagView;
	final OrderTelListener owner;

	OrderTelConfirmListener2(OrderTelListener owner, View dialogView, View tagView) {
		this.owner = owner;
		this.dialogView = dialogView;
		this.tagView = tagView;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it closes whether the input is accepted or rejected.
		dialog.dismiss();
		// Input counts as valid only when productType is 100002 and the edit text is non-empty;
		// for any other product type the toast branch runs even with text entered.
		boolean valid = false;
		if (AppState.productType == 100002) {
			if (((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().length() != 0) {
				valid = true;
			} else {
				valid = false;
			}
		}

		if (valid) {
			// The clicked view's tag is "row,column". For example, "2,1" picks subtitleKeys[2][1],
			// and the TextView tagged with that key receives the new number.
			int row = Integer.parseInt(this.tagView.getTag().toString().split(",")[0]);
			int column = Integer.parseInt(this.tagView.getTag().toString().split(",")[1]);
			((TextView) this.owner.owner.bodyLayout.findViewWithTag(this.owner.owner.subtitleKeys[row][column])).setText((((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().toString()));
			// The same text is saved as both ORDER_TEL and OrderTel, in both stores, so readers of
			// either key see the value.
			EncryptedPreferences preferences = new EncryptedPreferences(this.owner.owner.activity);
			preferences.openDefault();
			preferences.putString("ORDER_TEL", (((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().toString()));
			SqliteCacheUtility.putString(this.owner.owner.activity, "ORDER_TEL", (((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().toString()));
			preferences.putString("OrderTel", (((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().toString()));
			SqliteCacheUtility.putString(this.owner.owner.activity, "OrderTel", (((DratetoEditText) this.dialogView.findViewById(ViewIds.editText)).getText().toString()));
		} else {
			ToastUtility.makeToast(this.owner.owner.activity, this.owner.owner.props.getProperty("SYSTEM_SETTING_CUSTOM_PLEASE_VERIFY_PHONE_NUMBER", ""), 0).show();
		}

	}
}
