/*
 * Plain holder for an order's code, name, market, short name, remark and note, all set to empty
 * strings; extras starts null, and the owner fragment is fixed at construction.
 */
package com.drateto.trade.order;

import android.os.Bundle;

public class OrderData{
	public String code;
	public String name;
	public String market;
	public String shortName;
	public String remark;
	public String note;
	public Bundle extras;
	
	final FutureOrderFragment owner;
	
	protected OrderData(FutureOrderFragment _owner){
		owner = _owner;
		code = "";
		name = "";
		market = "";
		shortName = "";
		remark = "";
		note = "";
	}
}
