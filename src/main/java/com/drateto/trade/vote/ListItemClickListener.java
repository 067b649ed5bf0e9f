/*
 * Applies a menu selection. It puts the chosen item's text into the type label, re-enables and
 * empties the first and second fields, and lets the fragment set up the fields for the chosen
 * position. It then closes the dialog. The position indexes the items array, so that array must
 * match the one the dialog shows.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	ListItemClickListener(ListDialogClickListener listDialogClickListener, String[] strArray) {
		listener = listDialogClickListener;
		items = strArray;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
		listener.typeView.setText(items[which]);
		listener.firstField.setEnabled(true);
		listener.firstField.setText("");
		listener.secondField.setEnabled(true);
		listener.secondField.setText("");

		listener.fragment.setIdentityType(which, "", listener.typeView, listener.secondField, listener.thirdField);
		listener.fragment.alertDialog.dismiss();
	}

	final String[] items;
	final ListDialogClickListener listener;
}
