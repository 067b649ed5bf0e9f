/*
 * Mutable record of the chosen month row's position, code, month and extra text, starting at 0 and
 * empty strings.
 */
package com.drateto.trade.order;

class OrderParams {
	final EoOrderFragment page;

	int position;
	String idCode;
	String month;
	String extra;

	OrderParams(EoOrderFragment page) {
		this.page = page;
		this.position = 0;
		this.idCode = "";
		this.month = "";
		this.extra = "";
	}
}
