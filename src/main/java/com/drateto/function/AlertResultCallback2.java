/*
 * Handles the reply to an alert update sent by the other request path, in the same way as
 * AlertResponseCallback, with one added check. The parsed symbol string must also equal "000" for
 * the reply to count as a success. On success it may turn on and save the selection item with code
 * "02", then clears the row selection, tempBundle and currentValue and asks for the conditions
 * again. Otherwise, and when the connection closes, it shows a toast and sends message 1 to the
 * fragment's handler.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertResultCallback2 implements ResponseHandler  {

	final AlertNotificationFragment2 fragment;

	AlertResultCallback2(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onMessage(ResponsePacket response) {
		// The status is parsed before the checks, so it is read even when code or errorCode
		// already reports a failure.
		String status = ParserTelegram.parseCString(response.symbol);

		if (response.code == 0 && response.errorCode == 0 && status.equals("000")) {
			if (!ConfigLoader.isCode02Enabled()) {
				for (SelectionItem selItem : SelectionManager.getInstance().getItems()) {
					if (selItem.code.equals("02")) {
						selItem.selected = true;
						break;
					}
				}

				AppHelper.saveNotificationStatus(fragment.activity);
			}

			// Position-keyed selections are dropped before the reload so they can't mark the wrong
			// rows in the new list.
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
