/*
 * Charts up to maxItems entries of the root.item array as a single bar series from field b, with
 * no line series. Labels come from field a, and only some of them are kept.
 */
package com.drateto.widget.chart;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceChart extends ChartView2 {

	public InsuranceChart(Context context) {
		super(context);
		this.context = context;
	}

	public void setInsuranceCountData(JSONObject insuranceDataSet,
			int[] barColors) {

		try {

			if (insuranceDataSet != null && insuranceDataSet.has("root")
					&& insuranceDataSet.getJSONObject("root").has("item")) {

				dataArray = insuranceDataSet.getJSONObject("root").getJSONArray(
						"item");

				// This class does not override initialize, so maxItems keeps its inherited value.
				itemCount = dataArray.length() > maxItems ? maxItems : dataArray
						.length();

				xLabels = new String[itemCount];
				for (int i = 0; i < itemCount; i++) {

					// After the first five characters are dropped, a label is kept only if it ends
					// in "-1", and then it loses a leading zero. For example, "03-1" becomes
					// "3-1", while "03-2" becomes empty.
					xLabels[itemCount - 1 - i] = dataArray.getJSONObject(i)
							.getString("a").substring(5);

					// only show labels ending with "-1"
					if (!xLabels[itemCount - 1 - i].endsWith("-1"))
						xLabels[itemCount - 1 - i] = "";
					else {
						// strip a leading zero
						if (xLabels[itemCount - 1 - i].startsWith("0"))
							xLabels[itemCount - 1 - i] = xLabels[itemCount - 1
									- i].substring(1);
					}

				}

				barSeriesCount = 1;

				float[][] barData = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {

					JSONObject currentData = dataArray.getJSONObject(i);

					// A dash value stays flagged false; other values are parsed after their commas
					// are removed.
					if (!optStringOrDash(currentData, "b").equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barData[0][itemCount - 1 - i] = Float
								.parseFloat(currentData.getString("b").replace(
										",", ""));
					}

				}

				setLeftSeries(barData, barColors, 2, 6, 0, "集保張數");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
