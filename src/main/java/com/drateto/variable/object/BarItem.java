/*
 * One chart bar: time, total, buy, sell, buy-minus-sell diff and level.
 */
package com.drateto.variable.object;

public class BarItem {
	public double hour;
	public double minute;
	public double total;
	public double buy;
	public double sell;
	public double diff;
	public double level;
}
