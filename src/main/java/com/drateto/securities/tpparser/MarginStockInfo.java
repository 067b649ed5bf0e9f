/*
 * Holds one stock's margin position: paging counts, a list of WT0002.Contract entries, and values
 * kept as strings. toString prints most fields but omits stockCode and remark, and shows the
 * contract list only by its size.
 */
package com.drateto.securities.tpparser;

import java.util.ArrayList;
import java.util.List;

public class MarginStockInfo
{
	public int count = 0;
	public int total = 0;
	public String stockMarketValue;
	public List<WT0002.Contract> contracts = new ArrayList<WT0002.Contract>();

	/**
	 * These text values default to "0" so readers get a parsable number before any field is
	 * filled. stockMarketValue and stockCode start as null.
	 */
	public String openInterest = "0";
	public String realtimeCCStock = "0";
	public String realtimeBalanceOfMarginLoan = "0";
	public String realtimeBalanceOfStockLoan = "0";
	public String openIncomes = "0";

	public String stockCode;

	public String dealPrice = "0";
	public String averagePrice = "0";
	public String remark = "";

	@Override
	public String toString ()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("count=").append(count).append(";");
		sb.append("total=").append(total).append(";");
		sb.append("stockMarketValue=").append(stockMarketValue).append(";");
		sb.append("realtimeCCStock=").append(realtimeCCStock).append(";");
		sb.append("realtimeBalanceOfMarginLoan=").append(realtimeBalanceOfMarginLoan).append(";");
		sb.append("realtimeBalanceOfStockLoan=").append(realtimeBalanceOfStockLoan).append(";");
		sb.append("dealPrice=").append(dealPrice).append(";");
		sb.append("averagePrice=").append(averagePrice).append(";");
		sb.append("openIncomes=").append(openIncomes).append(";");
		sb.append("openInterest=").append(openInterest).append(";");
		sb.append("contracts size=").append(contracts.size());

		return sb.toString();
	}
}
