/*
 * Handles the reply to an alert update request. On success, which here means code and errorCode
 * are both zero, it may first turn on the selection item with code "02" and save that state. It
 * then clears the selection and pending input and asks for the condition list again. Failures and
 * closed connections show a toast and send message 1 to the fragment's handler.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertResponseCallback implements ResponseHandler  {

	final AlertNotificationFragment2 fragment;

	AlertResponseCallback(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onMessage(ResponsePacket response) {
		if (response.code == 0 && response.errorCode == 0) {
			// The "02" item is switched on and saved only while it is reported as not enabled, so
			// a successful save also turns that notification on.
			if (!ConfigLoader.isCode02Enabled()) {
				for (SelectionItem selItem : SelectionManager.getInstance()	.getItems()) {
					if (selItem.code.equals("02")) {
						selItem.selected = true;
						break;
					}
				}

				AppHelper.saveNotificationStatus(fragment.activity);
			}

			// The selection must be cleared before the reload, because its keys are row positions
			// that would point at other conditions once the list changes.
			fragment.extras.clear();
			fragment.tempBundle.clear();

			fragment.currentValue = "";

			fragment.requestConditionData();

		} else {
			ToastUtility.showToast(fragment.activity, response.topic);
			fragment.handler.sendEmptyMessage(1);
		}
	}

	public void onClose() {
		ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		fragment.handler.sendEmptyMessage(1);
	}
}
