/*
 * Sends the FingerTouchAccount event to the host. Unlike its sibling listeners, it does not toggle
 * any tab group and attaches no Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class FingerTouchListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	FingerTouchListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "FingerTouchAccount");
		this.owner.host.restoreState(event);
	}
}
