/*
 * Builds a bar-only quarterly chart from newest-first NativeProfitLossItem records, each holding a
 * quarter string and an array of string values. Labels and values are written in reverse so the
 * oldest quarter shown is at index 0. The mode sets how many bar series are read and the exact
 * data length a record must have: 4 series from 5 values, 4 from 4, or 2 from 2. Records of any
 * other length are skipped, and their HasValue flags stay false.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

public class ProfitLossModeChart extends ChartView2{
	public ProfitLossModeChart(Context context) {
		super(context);
		this.context = context;
	}
	
	public void loadProfitLossModes(ArrayList<NativeProfitLossItem> items, int[] seriesColors, int mode) {
		if (items == null) return;
		try {
			hasPlaceholder = true;
			itemCount = items.size() > maxItems ? maxItems : items.size();
			selectionVisible = true; // 顯示選取標記
			selectedLine = -1;
			xLabels = new String[itemCount];
			// 產生由舊到新的X軸標籤
			for (int i = 0; i < itemCount; i++) {
				// Here i has the same parity as itemCount - 1 exactly when its slot, itemCount - 1
				// - i, is even. So slots 0, 2, 4 and so on are labeled, and the oldest slot always
				// gets a label.
				if (i % 2 == (itemCount - 1) % 2) {
					try {
						// Moves the first character to the end after a dash, so "abcd" becomes
						// "cd-a". A quarter too short for substring falls back to the raw string.
						xLabels[itemCount - 1 - i] = items.get(i).quarter.substring(2) + "-" + items.get(i).quarter.substring(0, 1);// "-Q" 作為第i筆資料的x軸標籤
					} catch (Exception e) {
						e.printStackTrace();
						xLabels[itemCount - 1 - i] = items.get(i).quarter;
					}
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}
			if (mode == 0) {
				barSeriesCount = 4;
				selectLeftSeries = true;
				// 直條圖資料筆數
				if (selectLeftSeries) {
					// lineItemCounts gets one entry per bar series because selectLeftSeries was
					// set true just above.
					lineItemCounts = new int[barSeriesCount];
				} else {
					lineItemCounts = new int[lineSeriesCount];
				}
				float[][] barDatas = new float[barSeriesCount][itemCount];// 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];
				
				for (int i = 0; i < itemCount; i++) {
					String[] data = items.get(i).data;

					if (data == null || data.length != 5) {// data並無五個資料，跳過
						continue;
					}

					for (int j = 0; j < barSeriesCount; j++) {
						
						// Values are read from data[lineSeriesCount + j]. This class never assigns
						// lineSeriesCount, so the offset is whatever value the field already holds
						// in ChartView2.
						if (data[lineSeriesCount + j] != null && data[lineSeriesCount + j].length() > 0 && !data[lineSeriesCount + j].equals("-")) {
							barHasValue[j][itemCount - 1 - i] = true;
							barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[lineSeriesCount + j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
						}
					}
				}
				// Mode 0 passes 3 as the fifth argument and "%" as the last, while modes 1 and 2
				// pass 6 and "".
				setLeftSeries(barDatas, seriesColors, 2, 5, 3, "%");
				
			} else if (mode == 1) {
				barSeriesCount = 4;
				selectLeftSeries = true;
				// 直條圖資料筆數
				if (selectLeftSeries) {
					lineItemCounts = new int[barSeriesCount];
				} else {
					lineItemCounts = new int[lineSeriesCount];
				}
				float[][] barDatas = new float[barSeriesCount][itemCount];// 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];
				
				for (int i = 0; i < itemCount; i++) {
					String[] data = items.get(i).data;

					if (data == null || data.length != 4) {// data並無四個資料，跳過
						continue;
					}

					for (int j = 0; j < barSeriesCount; j++) {
						
						if (data[lineSeriesCount + j] != null && data[lineSeriesCount + j].length() > 0 && !data[lineSeriesCount + j].equals("-")) {
							barHasValue[j][itemCount - 1 - i] = true;
							barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[lineSeriesCount + j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
						}
					}
				}
				setLeftSeries(barDatas, seriesColors, 2, 5, 6, "");
				
			
			} else if (mode == 2) {
				barSeriesCount = 2;
				selectLeftSeries = true;
				// 直條圖資料筆數
				if (selectLeftSeries) {
					lineItemCounts = new int[barSeriesCount];
				} else {
					lineItemCounts = new int[lineSeriesCount];
				}
				float[][] barDatas = new float[barSeriesCount][itemCount];// 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];
				
				for (int i = 0; i < itemCount; i++) {
					String[] data = items.get(i).data;

					if (data == null || data.length != 2) {// data並無兩個資料，跳過
						continue;
					}

					for (int j = 0; j < barSeriesCount; j++) {
						
						if (data[lineSeriesCount + j] != null && data[lineSeriesCount + j].length() > 0 && !data[lineSeriesCount + j].equals("-")) {
							barHasValue[j][itemCount - 1 - i] = true;
							barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[lineSeriesCount + j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
						}
					}
				}
				setLeftSeries(barDatas, seriesColors, 2, 5, 6, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
