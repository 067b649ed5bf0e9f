/*
 * Toggles the announcement tab group and sends the L_MB_MTK1 event, whose title and function ID
 * come from the same key.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class MtkAnnouncement1Listener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	MtkAnnouncement1Listener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_ANNOUNCEMENR_TITLE");
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "L_MB_MTK1");
		Bundle config = new Bundle();
		// getProperty has no default here, so a missing key gives a null title.
		config.putString("functionName", owner.props.getProperty("L_MB_MTK1"));
        config.putString("functionID", "L_MB_MTK1");
		event.putBundle("Config", config);
        this.owner.host.restoreState(event);
	}
}
