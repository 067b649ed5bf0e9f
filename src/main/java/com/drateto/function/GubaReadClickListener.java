/*
 * On tap of a row's read button, asks the host to open the stock's forum content with selectItem
 * 0, the same request a row click sends.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaReadClickListener implements View.OnClickListener {
	final GubaListAdapter adapter;

	GubaReadClickListener(GubaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle outData = new Bundle();
		outData.putString("FunctionType", "EventManager");
		outData.putString("FunctionEvent", "Gubacontent");

		Bundle bundle = new Bundle();
		// Unlike the comment button, which sends 2.
		bundle.putInt("selectItem", 0);
		bundle.putString("code", "stock_" + adapter.fragment.stockCode);
		bundle.putString("name", adapter.fragment.stockName + "吧");

		outData.putBundle("Config", bundle);
		adapter.fragment.host.restoreState(outData);
	}
}
