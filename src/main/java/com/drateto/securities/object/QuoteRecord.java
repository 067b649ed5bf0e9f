/*
 * Plain data holder for a quote's code, name, market and prices.
 */
package com.drateto.securities.object;

public class QuoteRecord {
	public String code;

	public String name;

	public String openPrice;

	public String highPrice;

	public String lowPrice;

	public String market;

}
