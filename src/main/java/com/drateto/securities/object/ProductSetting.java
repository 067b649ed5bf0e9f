/*
 * Holds one product's settings as public strings and arrays, plus a tick rule string that is
 * parsed into TickInfo entries on demand.
 */
package com.drateto.securities.object;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSetting {
	public String productName = "";

	public String productCode = "";

	public String exchange = "";

	public String contractMonth = "";

	public String currency = "";

	public String tickSize = "";

	public String multiplier = "";

	public String maxQty = "";

	public String minQty = "";

	public String priceUnit = "";

	public String marketType = "";

	public String settlement = "";

	public String expiry = "";

	public String margin = "";

	public String commission = "";

	public String status = "";

	public String category = "";

	public String remark = "";

	public String extraInfo = "";

	public String[] priceLevels;

	public String[] volumeLevels;

	public String[] sessionTimes;

	/**
	 * Not parsed at construction, so tickInfos stays empty and hasTickInfos false until
	 * setTickRule runs.
	 */
	public String tickRule = "0.01,0.25,0.001;"
			+ "0.25,0.5,0.005;"
			+ "0.5,10,0.01;"
			+ "10,20,0.02;"
			+ "20,100,0.05;"
			+ "100,200,0.1;"
			+ "200,500,0.2;"
			+ "500,1000,0.5;"
			+ "1000,2000,1;"
			+ "2000,5000,2;" + "5000,9995,5";

	public void setTickRule(String rule) {
		// Always clears tickInfos first; a null or empty rule keeps the old tickRule text but
		// leaves the list empty. Each ";" segment becomes one TickInfo, so the default rule string
		// would give eleven.
		tickInfos = new ArrayList<TickInfo>();

		if (!TextUtils.isEmpty(rule)) {
			this.tickRule = rule;
			String[] tickRules = this.tickRule.split(";");
			for (String element : tickRules) {
				TickInfo tickInfo = new TickInfo(element);
				tickInfos.add(tickInfo);
			}
		}

	}

	/**
	 * 是否存在 TickInfo
	 */
	public boolean hasTickInfos() {
		return !tickInfos.isEmpty();

	}

	public List<TickInfo> tickInfos = new ArrayList<TickInfo>();

}
