/*
 * Mutable record of the chosen contract's index, code, name and side, starting at 0 and empty
 * strings.
 */
package com.drateto.trade.order;

class StockSelection {
	int index;
	String code;
	String name;
	String side;
	
	final FutureOrderFragment2 owner;
	
	StockSelection(FutureOrderFragment2 _owner){
		owner = _owner;
		
		index = 0;
		code = "";
		name = "";
		side = "";
	}
}
