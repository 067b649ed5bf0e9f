/*
 * Builds a chart of up to 15 columns from the root.item array of a JSON document. Fields f, h and
 * j give three bar series and field m gives one line series. Items are stored in reverse order,
 * and the right label color is taken from the first line color before the line series is set.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class HighLowChart extends ChartView2 {

	public HighLowChart(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void initialize() {

		maxItems = 15;

		computeLayout();
	}

	public void setHighLowData(JSONObject highLowDataSet, int[] barColors,
			int[] lineColors) {

		try {

			if (highLowDataSet != null && highLowDataSet.has("root")
					&& highLowDataSet.getJSONObject("root").has("item")) {

				dataArray = highLowDataSet.getJSONObject("root").getJSONArray(
						"item");

				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// With 3 items, element 0 fills slot 2 and element 2 fills slot 0. Each label
					// is field a minus its first three characters.
					xLabels[itemCount - 1 - i] = dataArray.getJSONObject(i)
							.getString("a").substring(3);

				}

				barSeriesCount = 3;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				lineSeriesCount = 1;

				float[][] lineData = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					JSONObject currentData = dataArray.getJSONObject(i);

					// A dash value leaves the flag false; other values are parsed after their
					// commas are removed.
					if (!optStringOrDash(currentData, "f").equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("f").replace(
										",", ""));
					}

					// Here field h feeds the second bar series, not the line.
					if (!optStringOrDash(currentData, "h").equals("-")) {
						barHasValue[1][itemCount - 1 - i] = true;
						barData[1][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("h").replace(
										",", ""));
					}

					if (!optStringOrDash(currentData, "j").equals("-")) {
						barHasValue[2][itemCount - 1 - i] = true;
						barData[2][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("j").replace(
										",", ""));
					}

					// stock price line
					if (!optStringOrDash(currentData, "m").equals("-")) {
						lineHasValue[0][itemCount - 1 - i] = true;
						// Commas are stripped here, as for the bar values.
						lineData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("m").replace(
										",", ""));
					}

				}

				setLeftSeries(barData, barColors, 2, 7, 0, "張");

				// lineColors must have at least one entry, because its first color becomes
				// rightLabelColor before setRightSeries runs.
				rightLabelColor = lineColors[0];

				setRightSeries(lineData, lineColors, 3, 6, 1, "股價");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
