/*
 * Turns a chosen stock item into an alert-notification event for the host, packing the item and
 * the owner's text-alert flag, then closes the owner's popup.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class AlertItemListener2 implements ItemListener {
	final AlertConditionFragment owner;

	AlertItemListener2(AlertConditionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemEvent(STKItem item, int onLine) {
		Bundle outData = new Bundle();
		outData.putString("FunctionType", "EventManager");
		outData.putString("FunctionEvent", "AlertNotification");

		Bundle bundle = new Bundle();
		bundle.putParcelable("stkItem", item);
		bundle.putBoolean("isTextAlert", owner.isTextAlarm);

		outData.putBundle("Config", bundle);
		// The host receives the request before the popup is dismissed.
		owner.host.restoreState(outData);

		owner.popupWindow.dismiss();
	}
}
