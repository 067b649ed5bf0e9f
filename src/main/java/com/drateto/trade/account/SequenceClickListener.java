/*
 * Opens the AccountSequence page. It sends pageView an EventManager request with an empty Config
 * bundle.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

/**
 * rebuildTable attaches this only when account sequencing is enabled.
 */
class  SequenceClickListener implements View.OnClickListener{

	final AccountManagerFragment outer;
	SequenceClickListener(AccountManagerFragment accountManagerFragment) {
		this.outer = accountManagerFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putString("FunctionType", "EventManager");
		data.putString("FunctionEvent", "AccountSequence");
		Bundle config = new Bundle();
		data.putBundle("Config", config);
		outer.pageView.restoreState(data);
	}
}
