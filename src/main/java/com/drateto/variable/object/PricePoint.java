/*
 * Three int fields, price, volume and count, all zero by default.
 */
package com.drateto.variable.object;

public class PricePoint
{
	public int price;
	public int volume;
	public int count;
}
