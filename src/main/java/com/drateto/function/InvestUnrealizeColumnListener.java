package com.drateto.function;

import android.os.Bundle;
import android.view.View;

/**
 * Toggles the same invest-calculation column tab group as InvestRealizeColumnListener. The only
 * difference is that it sends the InvestUnrealizeColumn event to the host, again without a Config
 * bundle.
 */
class InvestUnrealizeColumnListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	InvestUnrealizeColumnListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_INVEST_CALCULATIN_COLUMN");
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "InvestUnrealizeColumn");
		this.owner.host.restoreState(event);
	}
}
