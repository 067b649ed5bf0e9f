/*
 * On click, switches the host to the "CrossExchangeV2" event. It passes the fragment's current
 * item list, market type, function name and international group code in a nested "Config" bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CrossExchangeClickListener4 implements View.OnClickListener {
	final FinanceListFragment2 owner;

	CrossExchangeClickListener4(
			final FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		this.owner.pendingRefresh = false;
		final Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "CrossExchangeV2");
		final Bundle config = new Bundle();
		config.putParcelableArrayList("ItemSet",
				this.owner.itemList);
		config.putString("MarketType",
				this.owner.config.getString("MarketType"));
		config.putString("FunctionName",
				this.owner.config.getString("FunctionName"));
		config.putString("InternationalGroupCode",
				this.owner.specialMarketCode);
		bundle.putBundle("Config", config);
		// restoreState receives a two-level bundle: the function keys at the top and the
		// parameters under "Config", the same shape the detail listeners build.
		this.owner.host.restoreState(bundle);
	}
}
