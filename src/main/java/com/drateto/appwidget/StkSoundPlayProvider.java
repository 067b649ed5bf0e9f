/*
 * Receives home-screen update and delete broadcasts for the sound widget and hands them to
 * WidgetHelper with widget type 3, the type StkSoundPlayConfig also uses. On update it starts the
 * widget service only for ids that already have a stored record, so a widget still being
 * configured gets no service start. On delete it removes the record, then lets WidgetHelper check
 * whether the service should stop. Both callbacks log the ids they received.
 */
package com.drateto.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class StkSoundPlayProvider extends AppWidgetProvider {

	/**
	 * Twelve rows of view ids, one per displayed stock row. Every row lists the same twelve kinds
	 * of view in the same order: column 0 is the row group id and columns 1 to 11 are the name,
	 * arrow, price, change, change percent, three change lines, option name and two further name
	 * ids. The same column index therefore picks the same kind of view in every row.
	 */
	private static final int[][] widgetRows = {
		{ WidgetIds.stkgroup_row01, WidgetIds.name01, WidgetIds.price_arrow01, WidgetIds.price01, WidgetIds.price_change01, WidgetIds.price_change_percent01,
		  WidgetIds.price_change_line01_01, WidgetIds.price_change_line01_02, WidgetIds.price_change_line01_03, 
		  WidgetIds.optionName01, WidgetIds.name011, WidgetIds.name012 },
		{ WidgetIds.stkgroup_row02, WidgetIds.name02, WidgetIds.price_arrow02, WidgetIds.price02, WidgetIds.price_change02, WidgetIds.price_change_percent02,
		  WidgetIds.price_change_line02_01, WidgetIds.price_change_line02_02, WidgetIds.price_change_line02_03,
		  WidgetIds.optionName02, WidgetIds.name021, WidgetIds.name022 },
		{ WidgetIds.stkgroup_row03, WidgetIds.name03, WidgetIds.price_arrow03, WidgetIds.price03, WidgetIds.price_change03, WidgetIds.price_change_percent03,
		  WidgetIds.price_change_line03_01, WidgetIds.price_change_line03_02, WidgetIds.price_change_line03_03,
		  WidgetIds.optionName03, WidgetIds.name031, WidgetIds.name032 },
		{ WidgetIds.stkgroup_row04, WidgetIds.name04, WidgetIds.price_arrow04, WidgetIds.price04, WidgetIds.price_change04, WidgetIds.price_change_percent04,
		  WidgetIds.price_change_line04_01, WidgetIds.price_change_line04_02, WidgetIds.price_change_line04_03,
		  WidgetIds.optionName04, WidgetIds.name041, WidgetIds.name042 },
		{ WidgetIds.stkgroup_row05, WidgetIds.name05, WidgetIds.price_arrow05, WidgetIds.price05, WidgetIds.price_change05, WidgetIds.price_change_percent05,
		  WidgetIds.price_change_line05_01, WidgetIds.price_change_line05_02, WidgetIds.price_change_line05_03,
		  WidgetIds.optionName05, WidgetIds.name051, WidgetIds.name052 },
		{ WidgetIds.stkgroup_row06, WidgetIds.name06, WidgetIds.price_arrow06, WidgetIds.price06, WidgetIds.price_change06, WidgetIds.price_change_percent06,
		  WidgetIds.price_change_line06_01, WidgetIds.price_change_line06_02, WidgetIds.price_change_line06_03,
		  WidgetIds.optionName06, WidgetIds.name061, WidgetIds.name062 },
		{ WidgetIds.stkgroup_row07, WidgetIds.name07, WidgetIds.price_arrow07, WidgetIds.price07, WidgetIds.price_change07, WidgetIds.price_change_percent07,
		  WidgetIds.price_change_line07_01, WidgetIds.price_change_line07_02, WidgetIds.price_change_line07_03,
		  WidgetIds.optionName07, WidgetIds.name071, WidgetIds.name072 },
		{ WidgetIds.stkgroup_row08, WidgetIds.name08, WidgetIds.price_arrow08, WidgetIds.price08, WidgetIds.price_change08, WidgetIds.price_change_percent08,
		  WidgetIds.price_change_line08_01, WidgetIds.price_change_line08_02, WidgetIds.price_change_line08_03,
		  WidgetIds.optionName08, WidgetIds.name081, WidgetIds.name082 },
		{ WidgetIds.stkgroup_row09, WidgetIds.name09, WidgetIds.price_arrow09, WidgetIds.price09, WidgetIds.price_change09, WidgetIds.price_change_percent09,
		  WidgetIds.price_change_line09_01, WidgetIds.price_change_line09_02, WidgetIds.price_change_line09_03,
		  WidgetIds.optionName09, WidgetIds.name091, WidgetIds.name092 },
		{ WidgetIds.stkgroup_row10, WidgetIds.name10, WidgetIds.price_arrow10, WidgetIds.price10, WidgetIds.price_change10, WidgetIds.price_change_percent10,
		  WidgetIds.price_change_line10_01, WidgetIds.price_change_line10_02, WidgetIds.price_change_line10_03, 
		  WidgetIds.optionName10, WidgetIds.name0101, WidgetIds.name0102 },
		{ WidgetIds.stkgroup_row11, WidgetIds.name11, WidgetIds.price_arrow11, WidgetIds.price11, WidgetIds.price_change11, WidgetIds.price_change_percent11,
		  WidgetIds.price_change_line11_01, WidgetIds.price_change_line11_02, WidgetIds.price_change_line11_03,
		  WidgetIds.optionName11, WidgetIds.name0111, WidgetIds.name0112 },
		{ WidgetIds.stkgroup_row12, WidgetIds.name12, WidgetIds.price_arrow12, WidgetIds.price12, WidgetIds.price_change12, WidgetIds.price_change_percent12,
		  WidgetIds.price_change_line12_01, WidgetIds.price_change_line12_02, WidgetIds.price_change_line12_03,
		  WidgetIds.optionName12, WidgetIds.name0121, WidgetIds.name0122 }
		};

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Ids are joined with a trailing comma, so ids 5 and 9 log as "5,9,". A null array logs an
		// empty list.
		StringBuilder ids = new StringBuilder();
		if (appWidgetIds != null) {
			for(int appWidgetId : appWidgetIds) {
				ids.append(String.valueOf(appWidgetId)).append(",");
				// only widgets that already have a stored record get the service started
				if (WidgetHelper.containsRecord(context, appWidgetId)) {
					WidgetHelper.startWidgetService(context, appWidgetId, 3);
				}
			}
		}
		WidgetHelper.logInfo("StkGroupFullProvider.onUpdate appWidgetIds="+ids.toString());
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		StringBuilder ids = new StringBuilder();
		if (appWidgetIds != null) {
			for (int appWidgetId : appWidgetIds) {
				ids.append(String.valueOf(appWidgetId)).append(",");
				// The record is deleted before checkStopService runs for the same id.
				WidgetHelper.deleteRecord(context, appWidgetId);
				WidgetHelper.checkStopService(context, appWidgetId, 3);
			}
		}
		WidgetHelper.logInfo("StkGroupFullProvider.onDeleted appWidgetIds="+ids.toString());
	}

}
