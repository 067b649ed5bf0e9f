/*
 * Opens the news detail screen when a list item is tapped. It sends the current tab's name and
 * function ID, the tapped index and the last reply's raw bytes to the host as a FinanceNewsDetail
 * event.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsDetailClickListener implements AdapterView.OnItemClickListener {
	
	final NewsFragment2 fragment;
	NewsDetailClickListener(NewsFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();

        bundle.putString("TitleName", fragment.functionNames[fragment.currentPage]);
        bundle.putString("functionID", fragment.functionIds[fragment.currentPage]);
        bundle.putInt("newsIndex", position);
        bundle.putByteArray("rawData", fragment.rawData);

        Bundle fb = new Bundle();
        fb.putString("FunctionEvent", "FinanceNewsDetail");
        fb.putString("FunctionType", "EventManager");
        fb.putBundle("Config", bundle);
        
        fragment.host.restoreState(fb);
	}
}
