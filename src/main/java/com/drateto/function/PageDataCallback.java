/*
 * Ignores single texts; on a text pair it reloads cached items and then requests quotes with
 * false, without reading either argument.
 */
package com.drateto.function;

import com.drateto.function.object.TextCallback;

class PageDataCallback implements TextCallback {
	final FinanceListFragment3 quotePage;
	PageDataCallback(FinanceListFragment3 quotePage)
	{
		this.quotePage = quotePage;
	}
	@Override
	public void onText(String txtData) 
	{
		
	}

	@Override
	public void onTextPair(String txtData, String group) 
	{
		this.quotePage.loadCachedItems();
		this.quotePage.requestQuotes(false);
	}
}
