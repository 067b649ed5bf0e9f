/*
 * Converts a newest-first list of monthly income items into one bar series and one line series for
 * the inherited ChartView2 fields. The list is capped at maxItems and written in reverse, so the
 * oldest item shown sits at index 0 of xLabels and of every data array. Mode 0 uses income for the
 * bars and add_rate for the line; mode 1 uses total_income and month_price. Any other mode sets
 * only the labels, and a parse or lookup failure is printed and ends the load.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;

import java.util.ArrayList;

public class MonthIncomeChart extends ChartView2{
	public MonthIncomeChart(Context context) {
		super(context);
		this.context = context;
	}
	
	public void loadMonthIncome(ArrayList<NativeMISMonthIncomeItem> inItems, int[] leftSeriesColors, int[] rightSeriesColors, int mode) {
		if (inItems == null) {
			return;
		}
		try {
			hasPlaceholder = true;
			itemCount = inItems.size() > maxItems ? maxItems : inItems.size();
			xLabels = new String[itemCount];
			for (int i = 0; i < itemCount; i++) {
				// Labels every third slot. With 12 items, 12 % 3 is 0, so i = 2, 5, 8 and 11 match
				// and land at slots 9, 6, 3 and 0. The label keeps the date from its sixth
				// character on.
				if (i % 3 == 2 - itemCount % 3) { //每三筆顯示一次標籤
					xLabels[itemCount - 1 - i] = inItems.get(i).date.substring(5);
				} else {
					xLabels[itemCount - 1 - i] = "";
				}
			}

			if (mode == 0) {//月營收
				barSeriesCount = 1;
				lineSeriesCount = 1;
				float[][] barDatas = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];
				float[][] lineDatas = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];
				for (int i = 0; i < itemCount; i++) {
					// A "-" value leaves its HasValue flag false and its value at 0. Other values
					// have their commas stripped before parsing, so "1,234" becomes 1234.0.
					if (!inItems.get(i).income.equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barDatas[0][itemCount - 1 - i] = Float.parseFloat(inItems.get(i).income.replace(",", ""));
					}
					if (!inItems.get(i).add_rate.equals("-")) {
						lineHasValue[0][itemCount - 1 - i] = true;
						lineDatas[0][itemCount - 1 - i] = Float.parseFloat(inItems.get(i).add_rate.replace(",", ""));
					}
				}
				setLeftSeries(barDatas, leftSeriesColors, 0, 6, 0, "");
				setRightSeries(lineDatas, rightSeriesColors, 2, 6, 0, "");
			} else if (mode == 1) {//累積營收
				barSeriesCount = 1;
				lineSeriesCount = 1;
				float[][] barDatas = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];
				float[][] lineDatas = new float[lineSeriesCount][itemCount];
				lineHasValue = new boolean[lineSeriesCount][itemCount];
				for (int i = 0; i < itemCount; i++) {
					if (!inItems.get(i).total_income.equals("-")) {
						barHasValue[0][itemCount - 1 - i] = true;
						barDatas[0][itemCount - 1 - i] = Float.parseFloat(inItems.get(i).total_income.replace(",", ""));
					}
					if (!inItems.get(i).month_price.equals("-")) {
						lineHasValue[0][itemCount - 1 - i] = true;
						lineDatas[0][itemCount - 1 - i] = Float.parseFloat(inItems.get(i).month_price.replace(",", ""));
					}
				}
				setLeftSeries(barDatas, leftSeriesColors, 0, 6, 0, "");
				setRightSeries(lineDatas, rightSeriesColors, 2, 6, 0, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
