/*
 * Builds a chart of up to 15 columns from the root.item array of a JSON document. Field g gives
 * one bar series and field h gives one line series. Items are stored in reverse order, and slots
 * with no value keep their has-value flag false.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeChart extends ChartView2 {

	public ChangeChart(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void initialize() {

		maxItems = 15;

		computeLayout();
	}

	public void setChangeData(JSONObject changeDataSet, int[] barColors,
			int[] lineColors) {

		try {

			if (changeDataSet != null && changeDataSet.has("root")
					&& changeDataSet.getJSONObject("root").has("item")) {

				dataArray = changeDataSet.getJSONObject("root").getJSONArray(
						"item");

				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// Reversed placement: with 4 items, element 0 fills slot 3 and element 3 fills
					// slot 0. The label is field a minus its first three characters.
					xLabels[itemCount - 1 - i] = dataArray.getJSONObject(i)
							.getString("a").substring(3);

				}

				barSeriesCount = 1;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				lineSeriesCount = 1;

				float[][] lineData = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					JSONObject currentData = dataArray.getJSONObject(i);

					if (!optStringOrDash(currentData, "g").equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("g").replace(
										",", ""));
					}

					// stock price line
					if (!optStringOrDash(currentData, "h").equals("-")) {
						lineHasValue[0][itemCount - 1 - i] = true;
						// The price line comes from h, with commas stripped.
						lineData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("h").replace(
										",", ""));
					}

				}

				// The bars are registered as the left series with the label string "%", and the
				// price line as the right series.
				setLeftSeries(barData, barColors, 2, 7, 0, "%");

				setRightSeries(lineData, lineColors, 3, 6, 1, "股價");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
