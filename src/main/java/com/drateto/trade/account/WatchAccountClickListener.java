/*
 * Opens the AddWatchTradeAccount page for one row of the fragment's accountRows. The INFO text
 * depends on column 4: "0" means change the watch password, and anything else means unlock the
 * trading login account.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.view.View;

class  WatchAccountClickListener implements View.OnClickListener {

	final AccountRowHost outer;
	/**
	 * Index into accountRows, fixed when the listener is created.
	 */
	final int position;

	WatchAccountClickListener(AccountRowHost outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Example: for a row whose column 1 is "A123" and column 4 is "0", INFO becomes
		// "變更手錶密碼,A123".
		if (outer.fragment.accountRows.get(position)[4].equals("0")) {
			Bundle data = new Bundle();
			data.putString("FunctionType", "EventManager");
			data.putString("FunctionEvent", "AddWatchTradeAccount");
			Bundle config = new Bundle();
			config.putString("INFO", "變更手錶密碼," + outer.fragment.accountRows.get(position)[1]);
			data.putBundle("Config", config);
			outer.fragment.pageView.restoreState(data);
		} else {
			//解鎖
			Bundle data = new Bundle();
			data.putString("FunctionType", "EventManager");
			data.putString("FunctionEvent", "AddWatchTradeAccount");
			Bundle config = new Bundle();
			// For any other column 4 value, the same page opens with the unlock prefix followed by
			// column 1.
			config.putString("INFO", "解鎖交易登入帳號," + outer.fragment.accountRows.get(position)[1]);
			data.putBundle("Config", config);
			outer.fragment.pageView.restoreState(data);
		}
	}
}
