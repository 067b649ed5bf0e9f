/*
 * Charts up to maxItems portfolio items as bar series, one for each entry in the first item's
 * list, colored from a fixed palette. Money values are divided by 1000, so "12,500" is charted as
 * 12.5. Labels appear on every other column.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.PMPortfolio;

public class PortfolioChart extends ChartView2 {

	/**
	 * Thirty opaque ARGB colors, passed to setLeftSeries in place of any colors from the caller.
	 */
	private final int[] portfolioColors = { 0xFFFFAF00, 0xFF0C8BCF, 0xFFE64D3E,
			0xFF7A50A4, 0xFFA9C413, 0xFFFF5608, 0xFFAA204A, 0xFF00C0BA,
			0xFF1CBB43, 0xFF6563DB, 0xFFE8DD41, 0xFF50D517, 0xFF0F9AC4,
			0xFF264ECD, 0xFFAB7400, 0xFFCD26AD, 0xFF5E728E, 0xFFAB0000,
			0xFFC09E9E, 0xFFCD265E, 0xFFD3AE71, 0xFFD37671, 0xFF71D3BF,
			0xFFB571D3, 0xFF8C71D3, 0xFFD3CB71, 0xFFD371A4, 0xFF71D37F,
			0xFF71A9D3, 0xFF9BBAC2, };

	public PortfolioChart(Context context) {
		super(context);
		this.context = context;
	}

	public void setData(PMPortfolio portfolio) {

		if (portfolio != null) {
			try {
				this.hasPlaceholder = true;

				itemCount = Math.min(portfolio.items.size(), maxItems);

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// label every other column
					if (i % 2 == (itemCount - 1) % 2) {
						try {
							xLabels[itemCount - 1 - i] = portfolio.items.get(i).list
									.get(0).date.substring(4);
						} catch (Exception e) {

							e.printStackTrace();

							// string index out of range
							xLabels[itemCount - 1 - i] = portfolio.items.get(i).list
									.get(0).date;
						}
					} else
						xLabels[itemCount - 1 - i] = "";

				}

				// The first item's list sets the series count. An empty items list throws here,
				// and the outer catch ends the method.
				barSeriesCount = portfolio.items.get(0).list.size();

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {
					for (int j = 0; j < barSeriesCount; j++) {
						if (portfolio.items.get(i).list.get(j).money != null
								&& portfolio.items.get(i).list.get(j).money
										.length() > 0
								&& !portfolio.items.get(i).list.get(j).money
										.equals("-")) {
							barHasValue[j][itemCount - 1 - i] = true;
							barData[j][itemCount - 1 - i] = Float
									.parseFloat(portfolio.items.get(i).list
											.get(j).money.replace(",", ""))
									/ 1000;
						}
					}
				}

				setLeftSeries(barData, portfolioColors, 2, 6, 0, "百萬");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
