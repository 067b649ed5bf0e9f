/*
 * Handles a pick from the alert-setting popup's item list. A futures item is refused with a toast
 * when the owner's osfAlertEnabled is false; otherwise an alert-notification request is built and
 * the popup closes.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class StockAlertClickListener implements ItemListener {

	final AlertSettingClickListener owner;

	StockAlertClickListener(final AlertSettingClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemEvent(final STKItem item, final int index) {

		// The toast text comes from props and falls back to a built-in message when the key is
		// missing.
		if ((owner.owner.osfAlertEnabled==false)&&(STKItem.isFutures(item))) {
			ToastUtility.showToast(owner.owner.activity,
					owner.owner.props.getProperty("OSF_NOT_SUPPORT_ALERT",
							"海期商品目前不支援警示設定功能。"));
		} else {
			Bundle bundle = new Bundle();

			bundle.putString("FunctionType", "EventManager");
			bundle.putString("FunctionEvent", "AlertNotification");

			// The item and the text-alert flag go into a nested Config bundle. The outer bundle
			// names the function and event for the host.
			Bundle b = new Bundle();
			b.putParcelable("", item);
			b.putBoolean("isTextAlert", owner.owner.isTextAlarm);
			bundle.putBundle("Config", b);

			owner.owner.host.restoreState(bundle);

			owner.owner.popupWindow.dismiss();
		}
	}
}
