/*
 * Supplies the pie chart's two text labels for a slice by reading entry Index of root.item in the
 * fragment's current data: field a for the first label, field c for the second.
 */
package com.drateto.function.profitloss;

import com.drateto.widget.chart.ChartLabelProvider;

import org.json.JSONException;

class ChipCircleCallback implements ChartLabelProvider{
	final ChipMessageHandler handler;
	ChipCircleCallback(ChipMessageHandler handler){
		this.handler=handler;
	}

	@Override
	public String getFirstLabel(int Index) {
		String label = "";
		try {
			// A negative index, such as the -1 used for no selection, yields an empty label; a
			// missing key or index is logged and also yields an empty label.
			if (Index > -1) {
				label = handler.owner.data.getJSONObject("root").getJSONArray("item").getJSONObject(Index).getString("a");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return label;

	}

	@Override
	public String getSecondLabel(int Index) {
		String label = "";
		try {
			if (Index > -1) {
				label = handler.owner.data.getJSONObject("root").getJSONArray("item").getJSONObject(Index).getString("c");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return label;
	}
	}
