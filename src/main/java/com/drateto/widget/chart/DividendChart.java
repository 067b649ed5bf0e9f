/*
 * Charts up to maxItems dividend entries as three bar series, taken from each item's cash, surplus
 * and reserve strings, with no line series. Labels are sparse. Any exception while filling the
 * arrays is printed and ends the method before setLeftSeries is called.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeDividenditem;

import java.util.ArrayList;

public class DividendChart extends ChartView2 {

	public DividendChart(Context context) {
		super(context);
		this.context = context;
	}

	public void setDividendData(ArrayList<NativeDividenditem> dividendItems,
			int[] barColors) {

		if (dividendItems != null) {

			try {
				this.hasPlaceholder = true;

				// This class does not override initialize, so maxItems keeps its inherited value.
				itemCount = dividendItems.size() > maxItems ? maxItems
						: dividendItems.size();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// With exactly 12 items, only items 0, 5 and 11 get labels, landing in slots
					// 11, 6 and 0. Otherwise only the first and last items get labels, in slots
					// itemCount - 1 and 0.
					if (itemCount == 12) {
						if (i == 0 || i == 5 || i == 11)
							xLabels[itemCount - 1 - i] = dividendItems.get(i).date;
						else
							xLabels[itemCount - 1 - i] = "";
					} else {
						if (i == 0 || i == itemCount - 1)
							xLabels[itemCount - 1 - i] = dividendItems.get(i).date;
						else
							xLabels[itemCount - 1 - i] = "";
					}

				}

				barSeriesCount = 3;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				NativeDividenditem tempDividendItem;

				for (int i = 0; i < itemCount; i++) {
					tempDividendItem = dividendItems.get(i);
					// A null item, or a value that is null, empty or a dash, leaves that slot
					// flagged false. Other values lose their commas before parsing.
					if (tempDividendItem != null) {
						if (tempDividendItem.cash != null
								&& tempDividendItem.cash.length() > 0
								&& !tempDividendItem.cash.equals("-")) {
							barHasValue[0][itemCount - 1 - i] = true;
							barData[0][itemCount - 1 - i] = Float
									.parseFloat(tempDividendItem.cash.replace(
											",", ""));
						}

						if (tempDividendItem.surplus != null
								&& tempDividendItem.surplus.length() > 0
								&& !tempDividendItem.surplus.equals("-")) {
							barHasValue[1][itemCount - 1 - i] = true;
							barData[1][itemCount - 1 - i] = Float
									.parseFloat(tempDividendItem.surplus
											.replace(",", ""));
						}

						if (tempDividendItem.reserve != null
								&& tempDividendItem.reserve.length() > 0
								&& !tempDividendItem.reserve.equals("-")) {
							barHasValue[2][itemCount - 1 - i] = true;
							barData[2][itemCount - 1 - i] = Float
									.parseFloat(tempDividendItem.reserve
											.replace(",", ""));
						}
					}
				}

				setLeftSeries(barData, barColors, 0, 6, 5, "元");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
