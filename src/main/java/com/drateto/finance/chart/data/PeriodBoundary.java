package com.drateto.finance.chart.data;

/**
 * The point at which a new period starts.
 */
public class PeriodBoundary {
	/** index of the first bar of the new period */
	public int index;

	/**
	 * time of that bar
	 */
	public long time;

	/**
	 * Constructor
	 * 
	 * @param index
	 *            index of the bar
	 * @param time
	 *            time of the bar
	 */
	public PeriodBoundary(int index, long time) {
		// The series classes create this when consecutive bar times differ in their period digits.
		this.index = index;
		this.time = time;
	}

}
