/*
 * Writes an account number into accountEdit when the broker spinner selection changes;
 * LoginMessageHandler3 supplies the array only when more than one account arrived.
 */
package com.drateto.securities.phone.login;

import android.view.View;
import android.widget.AdapterView;

class LoginSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final LoginMessageHandler3 handler;
	final String[] items;

	LoginSpinnerSelectListener(LoginMessageHandler3 handler, String[] items) {
		this.handler = handler;
		this.items = items;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// For broker ESUN a position past the array falls back to items[0]; in branchMode 1 the
		// position is used as the index directly; other brokers and modes leave the field
		// unchanged.
		if (handler.owner.accInfo.getBrokerId().equals("ESUN")) {
			if (position < items.length) {
				handler.owner.accountEdit.setText(items[position]);
			} else {
				handler.owner.accountEdit.setText(items[0]);
			}
		} else if (handler.owner.branchMode == 1) {
			handler.owner.accountEdit.setText(items[position]);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
