/*
 * Builds a chart of up to 15 columns from the root.item array of a JSON document. Fields e and f
 * give two bar series on the left and field h gives one line series on the right. Each call
 * replaces the inherited labels, data and has-value arrays with new ones.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class EfhChart extends ChartView2 {

	public EfhChart(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void initialize() {

		maxItems = 15;

		computeLayout();
	}

	public void setEfhData(JSONObject efhDataSet, int[] barColors,
			int[] lineColors) {

		try {

			if (efhDataSet != null && efhDataSet.has("root")
					&& efhDataSet.getJSONObject("root").has("item")) {

				dataArray = efhDataSet.getJSONObject("root")
						.getJSONArray("item");

				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// Slot itemCount - 1 - i reverses the order, so with 5 items element 0 goes to
					// slot 4 and element 4 to slot 0. Labels drop the first three characters of
					// field a.
					xLabels[itemCount - 1 - i] = dataArray.getJSONObject(i)
							.getString("a").substring(3);

				}

				barSeriesCount = 2;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				lineSeriesCount = 1;

				float[][] lineData = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					JSONObject currentData = dataArray.getJSONObject(i);

					// A dash from optStringOrDash leaves the slot flagged false with value 0.
					// Other text has its commas removed and must parse as a float.
					if (!optStringOrDash(currentData, "e").equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("e").replace(
										",", ""));
					}

					if (!optStringOrDash(currentData, "f").equals("-")) {
						barHasValue[1][itemCount - 1 - i] = true;
						barData[1][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("f").replace(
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

				setLeftSeries(barData, barColors, 2, 7, 0, "張");

				setRightSeries(lineData, lineColors, 3, 6, 1, "股價");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
