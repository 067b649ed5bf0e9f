/*
 * Holds a count and the title, subtitle and summary text for an order, starting at zero and empty
 * strings, tied to its owner fragment.
 */
package com.drateto.trade.order;

public class OrderDetail {
	final FutureOrderFragment owner;
	
	int count;
	
	protected String title;
	protected String subtitle;
	protected String summary;
	
	protected OrderDetail(FutureOrderFragment _owner){
		owner = _owner;
		
		count = 0;
		title = "";
		subtitle = "";
		summary = "";
	}
}
