/*
 * Opens the AccountEditor page. It sends pageView an EventManager request with an empty Config
 * bundle.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

/**
 * Attached only when multi-account management is on.
 */
class EditAccountClickListener implements View.OnClickListener {
	final AccountManagerFragment outer;

	EditAccountClickListener(AccountManagerFragment accountManagerFragment) {
		this.outer = accountManagerFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString("FunctionType", "EventManager");
		data.putString("FunctionEvent", "AccountEditor");
		Bundle config = new Bundle();
		data.putBundle("Config", config);
		outer.pageView.restoreState(data);
	}
}
