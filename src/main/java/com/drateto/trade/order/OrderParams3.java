/*
 * Mutable record tied to one stop panel, with an int state plus code, name and value strings,
 * starting at zero and empty.
 */
package com.drateto.trade.order;

class OrderParams3
{
	final FuturesOptionsStopOrder panel;
	int state;
	String code;
	String name;
	String value;

	OrderParams3(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
		this.state = 0;
		this.code = "";
		this.name = "";
		this.value = "";
	}
}
