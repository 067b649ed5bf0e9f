/*
 * Builds one bar row per year of monthly income against a fixed twelve-month axis, with one
 * right-side label per year. Each NativeMISMonthIncome supplies a row, and its items are placed by
 * the month their date ends with rather than by list position, so months can be missing or in any
 * order. The number of rows is capped at the number of colors passed in. Mode 0 plots income and
 * mode 1 plots total_income; other modes set only the axis and the right-side labels.
 */
package com.drateto.widget.chart;

import android.content.Context;

import com.drateto.variable.object.nativeafter.NativeMISMonthIncome;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.widget.StringIds;

import java.util.ArrayList;

public class MonthIncomeYearChart extends ChartView2{
	public MonthIncomeYearChart(Context context) {
		super(context);
		this.context = context;
	}
	
	public void loadMonthIncomeByYear(ArrayList<NativeMISMonthIncome> monthIncomes, int[] seriesColors, int mode) {
		
		if (monthIncomes == null) {
			return;
		}
		try {
			hasPlaceholder = true;
			itemCount = 12; // 1~12月
			selectionVisible = true;
			xLabels = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
			// The row count is bounded by seriesColors so each row has a color: 5 years with 3
			// colors gives 3 rows.
			lineItemCounts = new int[Math.min(monthIncomes.size(), seriesColors.length)];
			
			String[] rightLabels = new String[monthIncomes.size()];
			for (int i = 0; i < monthIncomes.size(); i++) {
				// Each label is the string resource, a space and the first four characters of that
				// year's first item date. A label is built for every year, even years past the
				// color cap. An empty items list throws here and ends the load.
				rightLabels[i] = context.getResources().getString(StringIds.Circle) + " " + monthIncomes.get(i).items.get(0).date.substring(0, 4);
			}
			
			if (mode == 0) {//月營收
				barSeriesCount = lineItemCounts.length; // 列數(有幾筆年資料) data數量不一定
				//X軸是預設12個月，barDatas[row(年)][col(月)]
				float[][] barDatas = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];
				for (int i = 0; i < barSeriesCount; i++) {
					ArrayList<NativeMISMonthIncomeItem> itemLists = monthIncomes.get(i).items;
					
					lineItemCounts[i] = itemLists.size();
					for (int j = 0; j < itemLists.size(); j++) {
						if (itemLists.get(j).income.equals("-")) {
							continue;
						}
						for (int k = 0; k < xLabels.length; k++) {
							// Matches the month by suffix, so a date ending in "07" fills column
							// 6. The break keeps the first month that matches.
							if ((itemLists.get(j).date != null) && (itemLists.get(j).date.endsWith(xLabels[k]))) {
								barHasValue[i][k] = true;
								barDatas[i][k] = Float.parseFloat(itemLists.get(j).income.replace(",", ""));
								break;
							}
						}
					}
				}
				setLeftSeries(barDatas, seriesColors, 2, 6, 0, "");
				setRightLabels(rightLabels, seriesColors, 8, "");
			} else if (mode == 1) {//累積營收
				barSeriesCount = lineItemCounts.length; // 列數(有幾筆年資料) data數量不一定
				//X軸是預設12個月，barDatas[row(年)][col(月)]
				float[][] barDatas = new float[barSeriesCount][itemCount];
				barHasValue = new boolean[barSeriesCount][itemCount];
				for (int i = 0; i < barSeriesCount; i++) {
					ArrayList<NativeMISMonthIncomeItem> itemLists = monthIncomes.get(i).items;
					lineItemCounts[i] = itemLists.size();
					//每一個年的月
					for (int j = 0; j < itemLists.size(); j++) {
						//若 total_income = "-"則略過不存資料
						if (itemLists.get(j).total_income.equals("-")) {
							continue;
						}
						
						for (int k = 0; k < xLabels.length; k++) {
							//有date,且date月tail==月xlable
							if ((itemLists.get(j).date != null) && (itemLists.get(j).date.endsWith(xLabels[k]))) {
								barHasValue[i][k] = true;
								barDatas[i][k] = Float.parseFloat(itemLists.get(j).total_income.replace(",", ""));
								break;
							}
						}
					}
				}
				setLeftSeries(barDatas, seriesColors, 2, 6, 0, "");
				setRightLabels(rightLabels, seriesColors, 8, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
