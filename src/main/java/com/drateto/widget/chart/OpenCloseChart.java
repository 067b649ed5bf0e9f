/*
 * Builds a chart of up to 15 columns from the root.item array of a JSON document. Fields b, c and
 * d give three bar series and field m gives one line series. Items are stored in reverse order, so
 * the first array element fills the last slot, and every slot without a value keeps its has-value
 * flag false.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCloseChart extends ChartView2 {

	public OpenCloseChart(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void initialize() {

		maxItems = 15;

		computeLayout();
	}

	public void setOpenCloseData(JSONObject openCloseDataSet, int[] barColors,
			int[] lineColors) {

		try {

			if (openCloseDataSet != null && openCloseDataSet.has("root")
					&& openCloseDataSet.getJSONObject("root").has("item")) {

				dataArray = openCloseDataSet.getJSONObject("root")
						.getJSONArray("item");

				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// Labels drop the first three characters of field a. A JSON error anywhere
					// ends the method before either series is set.
					xLabels[itemCount - 1 - i] = dataArray.getJSONObject(i)
							.getString("a").substring(3);

				}

				barSeriesCount = 3;
				// Both series counts are set first, because the arrays below are sized from them.
				lineSeriesCount = 1;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				float[][] lineData = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					JSONObject currentData = dataArray.getJSONObject(i);

					// With 4 items, element 1 fills slot 2. A dash skips the slot; otherwise the
					// commas are removed and the text must parse as a float.
					if (!optStringOrDash(currentData, "b").equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("b").replace(
										",", ""));
					}

					if (!optStringOrDash(currentData, "c").equals("-")) {
						barHasValue[1][itemCount - 1 - i] = true;
						barData[1][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("c").replace(
										",", ""));
					}

					if (!optStringOrDash(currentData, "d").equals("-")) {
						barHasValue[2][itemCount - 1 - i] = true;
						barData[2][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("d").replace(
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

				setLeftSeries(barData, barColors, 1, 7, 0, "張");

				setRightSeries(lineData, lineColors, 3, 6, 1, "股價");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
