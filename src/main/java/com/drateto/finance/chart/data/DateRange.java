package com.drateto.finance.chart.data;

/**
 * Holds the bar indices and times covered. contains treats both index bounds as inclusive.
 */
public class DateRange {

	/** end of bar range */
	public int endIndex = 0;
	/** start of bar range */
	public int startIndex = 0;

	/** end of time range */
	public long endTime = 0;
	/** start of time range */
	public long startTime = 0;

	/**
	 * 確認指定的Bar是不是包含在範圍內
	 */
	public boolean contains(int index) {
		return startIndex <= index && index <= endIndex;
	}

}
