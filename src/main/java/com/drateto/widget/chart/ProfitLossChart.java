/*
 * Charts up to maxItems quarterly items as three bar series, read from each item's data strings,
 * with selection shown and no line selected. Labels appear on every other column and rearrange
 * each quarter string.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

public class ProfitLossChart extends ChartView2 {

	public ProfitLossChart(Context context) {
		super(context);
		this.context = context;
	}

	public void setQuarterData(ArrayList<NativeProfitLossItem> quarterItems,
			int[] barColors) {

		if (quarterItems != null) {

			try {
				this.hasPlaceholder = true;

				itemCount = quarterItems.size() > maxItems ? maxItems
						: quarterItems.size();

				selectionVisible = true;
				selectedLine = -1;

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// label every other column
					if (i % 2 == (itemCount - 1) % 2) {
						try {
							// The label is the quarter from its third character on, then a dash,
							// then its first character, so "abcd" gives "cd-a". A string under two
							// characters falls back to the raw quarter.
							xLabels[itemCount - 1 - i] = quarterItems.get(i).quarter
									.substring(2)
									+ "-"
									+ quarterItems.get(i).quarter.substring(0,
											1);
						} catch (Exception e) {

							e.printStackTrace();

							// string index out of range
							xLabels[itemCount - 1 - i] = quarterItems.get(i).quarter;
						}
					} else
						xLabels[itemCount - 1 - i] = "";

				}

				barSeriesCount = 3 ;
				
				selectLeftSeries = true;
				
				// selectLeftSeries was just set true, so this.barColors becomes a zero-filled
				// array of length 3. setLeftSeries below receives the barColors parameter instead.
				if (selectLeftSeries)
					this.barColors = new int[barSeriesCount];
				else
					this.barColors = new int[lineSeriesCount];

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					String[] currentData = quarterItems.get(i).data;

					// Items whose data is not exactly three strings keep all their slots flagged
					// false. Value j is read at index lineSeriesCount + j, and this method does
					// not assign lineSeriesCount.
					if (currentData != null && currentData.length == 3) {
						for (int j = 0; j < barSeriesCount; j++) {

							if (currentData[lineSeriesCount + j] != null
									&& currentData[lineSeriesCount + j]
											.length() > 0
									&& !currentData[lineSeriesCount + j]
											.equals("-")) {
								barHasValue[j][itemCount - 1 - i] = true;
								barData[j][itemCount - 1 - i] = Float
										.parseFloat(currentData[lineSeriesCount
												+ j].replace(",", ""));
							}
						}
					}
				}

				setLeftSeries(barData, barColors, 2, 7, 3, "%");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
