/*
 * Handles a tap on the charge entry. It toggles the charge tab group and asks the host to run the
 * Charge event, passing a config that holds a title and a function ID.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ChargeListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	ChargeListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_CHARGE_TITLE");
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "Charge");
		Bundle config = new Bundle();
		// There is no default here, so if the key is missing from props, functionName is stored as
		// null.
		config.putString("functionName", owner.props.getProperty("SYSTEM_SETTING_V2_CHARGE_TITLE"));
		config.putString("functionID", "Charge");
		event.putBundle("Config", config);
		this.owner.host.restoreState(event);
	}
}
