/*
 * On tap of a row's comment button, asks the host to open the stock's forum content with
 * selectItem 2 instead of 0.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaDiscussClickListener implements View.OnClickListener {
	final GubaListAdapter adapter;

	GubaDiscussClickListener(GubaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle outData = new Bundle();
		outData.putString("FunctionType", "EventManager");
		outData.putString("FunctionEvent", "Gubacontent");

		Bundle bundle = new Bundle();
		// Only this value differs from the content and read listeners, which send 0.
		bundle.putInt("selectItem", 2);
		bundle.putString("code", "stock_" + adapter.fragment.stockCode);
		bundle.putString("name", adapter.fragment.stockName + "吧");

		outData.putBundle("Config", bundle);
		adapter.fragment.host.restoreState(outData);
	}
}
