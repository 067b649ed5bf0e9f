/*
 * Opens the news list for a tapped entry in the news menu. The code and name at the clicked
 * position go into a config bundle, which the host receives through restoreState as a
 * FinanceNewsList event for EventManager.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsMenuItemClickListener implements AdapterView.OnItemClickListener {

	final NewsMenuFragment fragment;
	NewsMenuItemClickListener(NewsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Bundle bundle = new Bundle();
		bundle.putString("FunctionID", fragment.codes[position]);
		bundle.putString("FunctionName", fragment.names[position]);

		Bundle fb = new Bundle();
		fb.putString("FunctionType", "EventManager"); //定義function type
		fb.putString("FunctionEvent", "FinanceNewsList"); //定義event 名稱
		fb.putString("FunctionType", "EventManager"); //定義 EventManager
		fb.putBundle("Config", bundle);

		fragment.host.restoreState(fb);
	}
}
