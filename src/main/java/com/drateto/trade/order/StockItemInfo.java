/*
 * Plain holder for a stock item's code, name, market, short name, remark and note, all set to
 * empty strings; extras starts null, and the owner fragment is fixed at construction.
 */
package com.drateto.trade.order;

import android.os.Bundle;

class StockItemInfo {
	public String code;
	public String name;
	public String market;
	public String shortName;
	public String remark;
	public String note;
	public Bundle extras;
	
	final FutureOrderFragment2 owner;
	
	StockItemInfo(FutureOrderFragment2 _owner){
		owner = _owner;
		
		code = "";
		name = "";
		market = "";
		shortName = "";
		remark = "";
		note = "";
	}
}
