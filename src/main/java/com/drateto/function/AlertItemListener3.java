/*
 * Handles a pick from the alert popup's item list. It wraps the chosen STKItem in a nested Config
 * bundle tagged as an EventManager AlertNotification event, passes it to the owner's host through
 * restoreState, and then closes the popup.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class AlertItemListener3 implements ItemListener {

	final AlertConditionSettingFragment owner;

	AlertItemListener3(AlertConditionSettingFragment alertConditionSettingFragment) {
		super();
		this.owner = alertConditionSettingFragment;
	}

	@Override
	public void onItemEvent(STKItem stkItem, int index) {
		Bundle b = new Bundle();
		b.putString("FunctionType",
				"EventManager");
		b.putString("FunctionEvent",
				"AlertNotification");

		Bundle config = new Bundle();
		config.putParcelable("stkItem", stkItem);
		b.putBundle("Config", config);
		owner.host.restoreState(b);
		owner.popupWindow.dismiss();
	}
}
