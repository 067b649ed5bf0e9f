/*
 * Builds three bar series from data[0..2] of newest-first quarterly records, capped at maxItems.
 * The records are reversed so the oldest quarter shown is at index 0. A null, empty or "-" value
 * leaves its HasValue flag false and its value at 0.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

public class TripleProfitLossChart extends ChartView2{
	public TripleProfitLossChart(Context context) {
		super(context);
	}
	
	public void loadTripleProfitLoss(ArrayList<NativeProfitLossItem> nativeProfitLossItems, int[] seriesColors, int mode) {
		
		if (nativeProfitLossItems == null) {
			return;
		}
		try {
			hasPlaceholder = true; // 使用預留空格
			itemCount = nativeProfitLossItems.size() > maxItems ? maxItems : nativeProfitLossItems.size();

			xLabels = new String[itemCount];

			for (int i = 0; i < itemCount; i++) {
				if (i % 2 == (itemCount - 1) % 2) {
					try {
						xLabels[itemCount - 1 - i] = nativeProfitLossItems.get(i).quarter.substring(2) + "-" + nativeProfitLossItems.get(i).quarter.substring(0, 1);// "-Q" 作為第i筆資料的x軸標籤
					} catch (Exception e) {
						e.printStackTrace();
						xLabels[itemCount - 1 - i] = nativeProfitLossItems.get(i).quarter;
					}
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}

			barSeriesCount = 3;// data[0~2]
			lineItemCounts = new int[barSeriesCount];
			float[][] barDatas = new float[barSeriesCount][itemCount];// 有幾筆資料
			barHasValue = new boolean[barSeriesCount][itemCount];

			for (int i = 0; i < itemCount; i++) {
				String[] data = nativeProfitLossItems.get(i).data;

				if (data == null) {// data為空，跳過
					continue;
				}

				// A record with fewer than three values throws on data[j], and the catch below
				// ends the load before setLeftSeries is called.
				for (int j = 0; j < barSeriesCount; j++) {
					if (data[j] == null || data[j].length() <= 0 || data[j].equals("-")) {
						continue;
					}

					barHasValue[j][itemCount - 1 - i] = true;

					barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));
				}
			}
			// Both branches pass the same bar data. Mode 0 passes "" as the last argument and any
			// other mode passes "%".
			if (mode == 0) {//股本、營業收入、總資產
				setLeftSeries(barDatas, seriesColors, 2, 6, 0, "");
			} else {//負債比、金融業負債比
				setLeftSeries(barDatas, seriesColors, 2, 6, 0, "%");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
