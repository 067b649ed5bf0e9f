/*
 * On tap, asks the host to open the stock's forum content on its first item, passing a code and
 * forum name built from the fragment's stock.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaContentClickListener implements View.OnClickListener {
	final GubaListAdapter adapter;
	final int position;

	GubaContentClickListener(GubaListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle outData = new Bundle();
		outData.putString("FunctionType", "EventManager");
		outData.putString("FunctionEvent", "Gubacontent");

		Bundle bundle = new Bundle();
		bundle.putInt("selectItem", 0);
		// For stockCode "2330" this sends "stock_2330"; the name gets "吧" appended.
		bundle.putString("code", "stock_" + adapter.fragment.stockCode);
		bundle.putString("name", adapter.fragment.stockName + "吧");

		outData.putBundle("Config", bundle);
		adapter.fragment.host.restoreState(outData);
	}
}
