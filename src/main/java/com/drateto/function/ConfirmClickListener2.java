/*
 * Opens the add-alert panel for a stock that supports alerts, after the same checks on the stock
 * and its market type as the editor button. In showMode 3 the fragment's flags depend on
 * compositeChild and its config. Simple sets isOpen false and isOpenAdd true, Medium sets both
 * true, and a config with neither leaves both flags as they were. Every other case sets both flags
 * true. The add panel is redrawn first, then the alert panels.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class ConfirmClickListener2 implements android.view.View.OnClickListener {

	final AlertNotificationFragment2 fragment;

	ConfirmClickListener2(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (fragment.stkItem22 == null) {
			ToastUtility.showToast(fragment.activity, fragment.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
		} else if (fragment.stkItem22.marketType == null
				|| fragment.stkItem22.marketType.equals("09")
				|| fragment.stkItem22.marketType.equals("11")
				|| fragment.stkItem22.marketType.equals("12")
				|| fragment.stkItem22.marketType.equals("13")) {

			ToastUtility.showToast(fragment.activity, fragment.props.getProperty("FUNCTION_NOT_SUPPORT_2"));

		} else {
			if (AppState.showMode == 3) {
				if (fragment.compositeChild) {
					if (fragment.config.getBoolean("Simple")) {
						fragment.isOpen = false;
						fragment.isOpenAdd = true;

					} else if (fragment.config.getBoolean("Medium")) {
						fragment.isOpen = true;
						fragment.isOpenAdd = true;
					}
				} else {
					fragment.isOpen = true;
					fragment.isOpenAdd = true;
				}
			} else {
				fragment.isOpen = true;
				fragment.isOpenAdd = true;
			}

			fragment.updateAddAlertPanel();
			fragment.updateAlertPanels();
		}
	}
}
