/*
 * Builds the same content-opening request as GubaContentClickListener, with selectItem 0; the
 * adapter attaches it to a row's content text.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaContentClickListenerB implements View.OnClickListener {
	final GubaListAdapter adapter;
	final int position;

	GubaContentClickListenerB(GubaListAdapter adapter,int position) {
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
		bundle.putString("code", "stock_" + adapter.fragment.stockCode);
		// Stock name "ABC" becomes "ABC吧", and code "2330" becomes "stock_2330".
		bundle.putString("name", adapter.fragment.stockName + "吧");

		outData.putBundle("Config", bundle);
		adapter.fragment.host.restoreState(outData);
	}
}
