/*
 * Declares two index-based label lookups, a first and a second.
 */
package com.drateto.widget.chart;

public interface ChartLabelProvider {
	public String getFirstLabel(int index);

	public String getSecondLabel(int index);
}
