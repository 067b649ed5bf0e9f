/*
 * Receives tab changes for a PopOption; the handler does nothing with the tab id.
 */
package com.drateto.trade.widget;

import android.widget.TabHost;

class PopOptionTabListener implements TabHost.OnTabChangeListener {
	final PopOption popOption;
	
	PopOptionTabListener(
		final PopOption popOption) 
	{
		super();
		this.popOption = popOption;
	}
	
	@Override
	public void onTabChanged(String id) {
	}
}
