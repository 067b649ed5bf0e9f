/*
 * Builds quarterly ratio series from newest-first NativeProfitLossItem records, reversed so the
 * oldest quarter shown is at index 0. Mode 0 needs exactly five values per record: data[0..3]
 * become four line series passed to setRightSeries, and data[4] one bar series passed to
 * setLeftSeries. Mode 1 needs exactly two values and uses both as bar series. Records with the
 * wrong length are skipped and their HasValue flags stay false.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

/**
 * 獲利比率</br>
 * 單季營業毛利率、單季營業利益率、單季稅前純益率、單季淨利率、單季EPS
 *
 */
public class ProfitLossRatioChart extends ChartView2{
	private int mode;
	
	public ProfitLossRatioChart(Context context) {
		super(context);
		this.context = context;
	}
	
	public void loadProfitLossRatio(ArrayList<NativeProfitLossItem> items, int[] seriesColors, int mode) {
		if (items == null) {
			return;
		}
		try {
			this.mode = mode;
			hasPlaceholder = true; // 使用預留空格
			itemCount = items.size() > maxItems ? maxItems : items.size();
			selectionVisible = true; // 顯示選取標記
			// Each load shows the selection, leaves it unlocked and clears it to -1.
			selectionLocked = false;
			selectedLine = -1;
			xLabels = new String[itemCount];
			// 產生由舊到新的X軸標籤
			for (int i = 0; i < itemCount; i++) {
				if (i % 2 == (itemCount - 1) % 2) {
					try {
						xLabels[itemCount - 1 - i] = items.get(i).quarter.substring(2) + "-" + items.get(i).quarter.substring(0, 1);// "-Q" 作為第i筆資料的x軸標籤
					} catch (Exception e) {
						e.printStackTrace();
						xLabels[itemCount - 1 - i] = items.get(i).quarter;
					}
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}
			if (mode == 0) {//單季營業毛利率、單季營業利益率、單季稅前純益率、單季淨利率、單季EPS
				barSeriesCount = 1;// data[4]
				lineSeriesCount = 4;// data[0~3]
				// Line series are the selectable ones in this mode, so lineItemCounts is sized for
				// the four line series.
				selectLeftSeries = false;
				if (selectLeftSeries) {
					lineItemCounts = new int[barSeriesCount];
				} else {
					lineItemCounts = new int[lineSeriesCount];
				}
				float[][] barDatas = new float[barSeriesCount][itemCount];// 直條data:有多少筆itemCount
				barHasValue = new boolean[barSeriesCount][itemCount];
				float[][] lineDatas = new float[lineSeriesCount][itemCount];// 折線data:有多少筆lineSeriesCount
				lineHasValue = new boolean[lineSeriesCount][itemCount];
				for (int i = 0; i < itemCount; i++) {
					String[] data = items.get(i).data;
					if (data == null || data.length != 5) {// data並無五個資料，跳過
						continue;
					}
					for (int j = 0; j < barSeriesCount; j++) {
						// The bar value comes after the line values. lineSeriesCount is 4 and j
						// only reaches 0, so it reads data[4].
						if (data[lineSeriesCount + j] != null && data[lineSeriesCount + j].length() > 0 && !data[lineSeriesCount + j].equals("-")) {
							barHasValue[j][itemCount - 1 - i] = true;
							barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[lineSeriesCount + j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
						}
					}
					for (int j = 0; j < lineSeriesCount; j++) {
						if (data[j] != null && data[j].length() > 0 && !data[j].equals("-")) {
							lineHasValue[j][itemCount - 1 - i] = true;
							lineDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
						}
					}
				}
				// seriesColors must hold at least five colors: index 4 colors the bar and indices
				// 0 to 3 the lines. A shorter array throws, and the catch below ends the load with
				// the series unset.
				setLeftSeries(barDatas, new int[]{seriesColors[4]}, 1, 7, 5, "");
				setRightSeries(lineDatas, new int[] {seriesColors[0], seriesColors[1], seriesColors[2], seriesColors[3]}, 2, 6, 1, "%");
			} else if (mode == 1) {//單季資產報酬率、股東權益報酬率
				barSeriesCount = 2;// data[0~1]
				// Bar series are selectable in this mode, so lineItemCounts has one slot per bar
				// series.
				selectLeftSeries = true;
				if (selectLeftSeries) {
					lineItemCounts = new int[barSeriesCount];
				} else {
					lineItemCounts = new int[lineSeriesCount];
				}
				float[][] barDatas = new float[barSeriesCount][itemCount];// 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];
				for (int i = 0; i < itemCount; i++) {
					String[] data = items.get(i).data;
					// This mode needs exactly two values, while mode 1 in ProfitLossQuarterChart
					// accepts two or more.
					if (data == null || data.length != 2) {// data並非兩個資料，跳過
						continue;
					}
					for (int j = 0; j < barSeriesCount; j++) {
						if (data[j] == null || data[j].length() <= 0 || data[j].equals("-")) {
							continue;
						}
						barHasValue[j][itemCount - 1 - i] = true;
						barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));// 去除金額內的逗號再將字串轉換成float
					}
				}
				setLeftSeries(barDatas, seriesColors, 2, 6, 1, "%");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
