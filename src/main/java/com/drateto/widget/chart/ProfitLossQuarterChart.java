/*
 * Builds a quarterly profit chart in one of three modes and keeps the mode so later selection
 * calls can adjust indices. Records arrive newest first and are reversed so the oldest quarter
 * shown is at index 0. Mode 0 needs exactly five values per record: data[0..1] become two line
 * series and data[2..4] three bar series. Modes 1 and 2 read two bar series from data[0..1] of any
 * record with at least two values.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

public class ProfitLossQuarterChart extends ChartView2{
	/**
	 * 1 = 單季淨利
	 * 2 = 單季營業毛利
	 * 0 = 年每股盈餘
	 */
	private int mode;
	
	public ProfitLossQuarterChart(Context context) {
		super(context);
		this.context = context;
	}
	
	public void loadProfitLossByMode(ArrayList<NativeProfitLossItem> profitLossItems, int mode) {
		
		if (profitLossItems == null) {
			return;
		}
		try {
			// The mode is stored before any data is parsed so that setSelectLineIndex can tell
			// mode 0 apart.
			this.mode = mode;
			hasPlaceholder = true; // 使用預留空格
			itemCount = profitLossItems.size() > maxItems ? maxItems : profitLossItems.size();
			selectionVisible = true;
			selectedLine = -1;
			hasRightSeries = false;

			xLabels = new String[itemCount];

			for (int i = 0; i < itemCount; i++) {
				if (i % 2 == (itemCount - 1) % 2) {
					try {
						xLabels[itemCount - 1 - i] = profitLossItems.get(i).quarter.substring(2) + "-" + profitLossItems.get(i).quarter.substring(0, 1);// "-Q" 作為第i筆資料的x軸標籤
					} catch (Exception e) {
						e.printStackTrace();
						xLabels[itemCount - 1 - i] = profitLossItems.get(i).quarter;
					}
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}

			if (mode == 0) {//年每股盈餘
				barSeriesCount = 3;// data[2~4]
				lineItemCounts = new int[barSeriesCount];
				lineSeriesCount = 2;// data[0~1]
				float[][] barDatas = new float[barSeriesCount][itemCount]; // 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];
				float[][] lineDatas = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {
					String[] data = profitLossItems.get(i).data;

					if (data == null || data.length != 5) {// data並無五個資料，跳過
						continue;
					}

					for (int j = 0; j < barSeriesCount; j++) {
						if (data[j + 2] == null || data[j + 2].length() <= 0 || data[j + 2].equals("-")) {//就算data[]中的資訊錯誤，也會把defaul值false,0帶入
							continue;
						}
						barHasValue[j][itemCount - 1 - i] = true;
						// Bar series j reads data[j + 2], so series 0 comes from data[2] and
						// series 2 from data[4].
						barDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j + 2].replace(",", ""));
					}
					for (int j = 0; j < lineSeriesCount; j++) {
						if (data[j] != null && data[j].length() > 0 && !data[j].equals("-")) {
							lineHasValue[j][itemCount - 1 - i] = true;
							lineDatas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));
						}
					}
				}
				setLeftSeries(barDatas, new int[] {}, 2, 6, 6, "");
				// The line colors are fixed here, one per line series, rather than taken from a
				// parameter.
				setRightSeries(lineDatas, new int[] {0xff0C8BCF, 0xffA9C413}, 0, 0, 2, "");
			} else if (mode == 1 || mode == 2) { //單季淨利OR單季營業毛利
				barSeriesCount = 2;// data[0~1]
				lineItemCounts = new int[barSeriesCount];
				float[][] datas = new float[barSeriesCount][itemCount]; // 有幾筆資料
				barHasValue = new boolean[barSeriesCount][itemCount];

				for (int i = 0; i < itemCount; i++) {
					String[] data = profitLossItems.get(i).data;

					if (data == null || data.length < 2) {// data並無兩個資料，跳過
						continue;
					}

					for (int j = 0; j < barSeriesCount; j++) {
						if (data[j] == null || data[j].length() <= 0 || data[j].equals("-")) {
							continue;
						}

						barHasValue[j][itemCount - 1 - i] = true;

						datas[j][itemCount - 1 - i] = Float.parseFloat(data[j].replace(",", ""));
					}
				}
				// Modes 1 and 2 use the same data and differ only in the fifth argument, 0 versus
				// 3.
				if (mode == 1) {
					setLeftSeries(datas, new int[]{}, 2, 5, 0, "");
				} else if (mode == 2) {
					setLeftSeries(datas, new int[]{}, 2, 5, 3, "");
				}
			}
		} catch (Exception e) { // data無法轉換成Float的情況
			e.printStackTrace();
		}
	}

	@Override
	public void setSelectLineIndex(int lineIndex) {
		if (mode == 0) { // 年每股盈餘則要較正確
			super.setSelectLineIndex(lineIndex - 2);
		} else {
			super.setSelectLineIndex(lineIndex);
		}
	}
}
