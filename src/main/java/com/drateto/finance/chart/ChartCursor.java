package com.drateto.finance.chart;

/**
 * The current position of the chart.
 */
public class ChartCursor {
	/** The starting index */
	public int startIndex = 0;
	public int anchor = 0;
	/** The index item finger pressed at. */
	public int selectedIndex = -1;
	
	/**
	 * The current width of the bar, in pixels.
	 */
	public int barWidth = 1;
	/**
	 * Get the index of selected point in full data array.
	 * The selectedIndex indicates the index of point on the
	 * full data array, but the startIndex indicates the starting 
	 * point of current view. The (selectedIndex - startIndex) represents
	 * the index of point choosed bu user.	
	 * @return The index of the point finger pressed at.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}
	/**
	 * Set the current selected point to index.
	 * @param index The index of the point selected.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	/**
	 * -1 means no selection, so any other value, including negatives below -1, counts as selected.
	 */
	public boolean hasSelection() {
		return selectedIndex != -1;
	}
}
