/*
 * Builds a chart of up to 15 columns from the root.item array of a JSON document. Field c gives
 * one bar series and field d gives one line series. Values are checked with optString directly, so
 * an empty string also counts as no value.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalChart extends ChartView2 {

	public OptionalChart(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void initialize() {

		maxItems = 15;

		computeLayout();
	}

	public void setOptionalFieldData(JSONObject optionalDataSet,
			int[] barColors, int[] lineColors) {

		try {

			if (optionalDataSet != null && optionalDataSet.has("root")
					&& optionalDataSet.getJSONObject("root").has("item")) {

				dataArray = optionalDataSet.getJSONObject("root").getJSONArray(
						"item");

				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// Element i goes to slot itemCount - 1 - i, and its label is field a minus its
					// first three characters.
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

					// A missing c gets the "-" default and is skipped, and an empty string is
					// skipped by the second test. Any other text is parsed after its commas are
					// removed.
					if (!currentData.optString("c", "-").equals("-")
							&& !currentData.optString("c").equals("")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("c").replace(
										",", ""));
					}

					// stock price line
					if (!currentData.optString("d", "-").equals("-")
							&& !currentData.optString("d").equals("")
							&& !currentData.optString("d").equals("--")) {
						// For d, "--" also counts as no value, so the line flag stays false for
						// it.
						lineHasValue[0][itemCount - 1 - i] = true;
						lineData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("d").replace(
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
