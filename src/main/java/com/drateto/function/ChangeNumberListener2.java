/*
 * Handles a tap on the change-number entry in system settings. It toggles the mobile-authorize tab
 * group, sets a static flag, and asks the owner's host to run the change-number event titled from
 * the owner's properties.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.FunctionState;

class ChangeNumberListener2 implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	ChangeNumberListener2(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_MOBILE_AUTHORIZE_TITLE");
		// Set before restoreState runs, so any code reached from that call already sees the flag
		// as true.
		FunctionState.isFromeSystemSettingToAuthorize = true;
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "MobileAuthorizeChangeNumber");
		Bundle config = new Bundle();
		config.putString("functionName", owner.props.getProperty("AUTHORIZE_MOBILE_TITLE", ""));
		event.putBundle("Config", config);
		this.owner.host.restoreState(event);
	}
}
