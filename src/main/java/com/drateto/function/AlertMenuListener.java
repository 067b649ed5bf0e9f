/*
 * When a stock item is picked from a popup list, wraps it in an alert-notification event bundle,
 * with the item nested under Config, hands that to the host's restoreState and then closes the
 * popup.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class AlertMenuListener implements ItemListener {
	final InitClickListener owner;

	AlertMenuListener(InitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemEvent(STKItem item, int index) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "AlertNotification");
		Bundle config = new Bundle();
		config.putParcelable("stkItem", item);
		event.putBundle("Config", config);
		owner.fragment.host.restoreState(event);
		owner.fragment.popupWindow.dismiss();
	}
}
