/*
 * Builds four bar series from the first four data values of up to twelve newest-first quarterly
 * records. The records are reversed so the oldest quarter shown is at index 0, and every other
 * slot, starting at 0, gets a quarter label.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

public class QuarterSummaryChart extends ChartView2{
	public QuarterSummaryChart(Context context) {
		super(context);
		this.context = context;
		// Lowers the cap to 12 quarters for this chart only; loadQuarterSummary applies it through
		// Math.min.
		maxItems = 12;
	}
	
	public void loadQuarterSummary(ArrayList<NativeProfitLossItem> inItems, int[] colors) {
		
		if (inItems == null) {
			return;
		}
		try {
			hasPlaceholder = true; // 使用預留空格
			itemCount = Math.min(inItems.size(), maxItems);

			xLabels = new String[itemCount];
			selectedLine = -1;
			
			for (int i = 0; i < itemCount; i++) {
				if (i % 2 == (itemCount - 1) % 2) {
					try {
						xLabels[itemCount - 1 - i] = inItems.get(i).quarter.substring(2) + "-" + inItems.get(i).quarter.substring(0, 1);// "-Q" 作為第i筆資料的x軸標籤
					} catch (Exception e) {
						e.printStackTrace();
						xLabels[itemCount - 1 - i] = inItems.get(i).quarter;
					}
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}
			
			barSeriesCount = 4;// data[0~3]
			lineItemCounts = new int[barSeriesCount];
			float[][] barDatas = new float[barSeriesCount][itemCount]; // 有幾筆資料
			barHasValue = new boolean[barSeriesCount][itemCount];
			
			for (int i = 0; i < itemCount; i++) {
				String[] data = inItems.get(i).data;

				// Only null data is skipped. A record with fewer than four values throws on
				// data[j], and the catch below ends the load.
				if (data == null) {
					continue;
				}
				for (int j = 0; j < barSeriesCount; j++) {
					if (data[j] == null || data[j].length() <= 0 || data[j].equals("-")) {
						continue;
					}
					barHasValue[j][itemCount - 1 - i] = true;
					barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));
				}
			}
			setLeftSeries(barDatas, colors, 2, 6, 0, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
