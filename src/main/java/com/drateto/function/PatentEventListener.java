/*
 * Toggles the system-info tab group and sends the PATENT event, with a title from the PATENT
 * property and PATENT as the function ID.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class PatentEventListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	PatentEventListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE");
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "PATENT");
		Bundle config = new Bundle();
		// With no default, a missing PATENT key gives a null title.
		config.putString("functionName", owner.props.getProperty("PATENT"));
		config.putString("functionID", "PATENT");
		event.putBundle("Config", config);
		this.owner.host.restoreState(event);
	}
}
