/*
 * Footer click handler. It calls onActivityResult with request code 1002 on the grandparent
 * fragment, then hands the host an EventManager bundle whose Config carries the stock id, stock
 * item, fun_id and isSeeMore true.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.view.View;

class SeeMoreClick implements View.OnClickListener {
	final NativeSpBrokerFragment owner;

	SeeMoreClick(NativeSpBrokerFragment nativeSpBrokerFragment) {
		this.owner = nativeSpBrokerFragment;
	}

	@Override
	public void onClick(View v) {
		// The fragment must sit two levels below the target fragment; a null first parent here
		// would throw.
		owner.getParentFragment().getParentFragment().onActivityResult(1002, 0, null);

		Bundle eventBundle = new Bundle();
		eventBundle.putString("FunctionEvent", "NewStockDetail_NativeSpBroker");
		eventBundle.putString("FunctionType", "EventManager");
		Bundle configBundle = new Bundle();
		configBundle.putString("stkID", owner.stockId);
		configBundle.putParcelable("stkItem", owner.stockItem);
		configBundle.putBoolean("isSeeMore", true);
		configBundle.putBoolean("NewStockDetail", false);
		configBundle.putBoolean("back", true);
		configBundle.putString("fun_id", owner.funId);
		eventBundle.putBundle("Config", configBundle);
		owner.host.restoreState(eventBundle);
	}

}
