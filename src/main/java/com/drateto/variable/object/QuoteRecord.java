/*
 * Holder for one quote: code, name, price and volume, each nullable.
 */
package com.drateto.variable.object;

public class QuoteRecord {
	public String code;
	public Double price;
	public String name;
	public Long volume;
}
