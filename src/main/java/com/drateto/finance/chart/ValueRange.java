package com.drateto.finance.chart;

/**
 * Store the maximum and minimum values of a chart. 
 */
public class ValueRange {
	/**
	 * Both start at 0; indicators overwrite them in layoutRange.
	 */
	public double maxValue = 0, minValue = 0;
}
