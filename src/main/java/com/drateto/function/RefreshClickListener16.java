/*
 * Opens the fragment's alert panel with the add panel turned off, then redraws the add panel and,
 * after it, the alert panels.
 */
package com.drateto.function;

import android.view.View;

class RefreshClickListener16 implements android.view.View.OnClickListener {

	final AlertNotificationFragment2 fragment;

	RefreshClickListener16(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.isOpen = true;
		fragment.isOpenAdd = false;

		fragment.updateAddAlertPanel();
		fragment.updateAlertPanels();
	}
}
