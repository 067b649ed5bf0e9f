/*
 * Drives a one-row stock chart home-screen widget. The system callbacks start a background service
 * for each widget id that has a saved record, and drop the record and ask the service to stop when
 * a widget is removed. The static methods build a RemoteViews from one stock's WidgetSTKData and
 * push it through AppWidgetManager. Each update picks its layout and pixel size from the device
 * model, then paints the background, status, click targets, stock text, chart and change lines,
 * and ends with a single updateAppWidget call. The constant 3 goes with every service and intent
 * helper call here.
 */
package com.drateto.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

public class StkChartProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The builder only feeds the log line, and each id gets a trailing comma, so ids {5, 9}
		// log as "5,9,".
		StringBuilder sb = new StringBuilder();

		if (appWidgetIds != null) {
			for (int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");

				// An id whose record was never saved is skipped, so no service is started for it.
				if (WidgetHelper.containsRecord(context, appWidgetId)) {
					WidgetHelper.startWidgetService(context, appWidgetId, 3);
				}
			}
		}

		WidgetHelper.logInfo("StkChartProvider.onUpdate appWidgetIds=" + sb.toString());
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		StringBuilder sb = new StringBuilder();

		if (appWidgetIds != null) {
			for (int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");

				// Every id is deleted and checked, with or without a stored record, and the
				// deletion happens before checkStopService is asked about the same id and type 3.
				WidgetHelper.deleteRecord(context, appWidgetId);
				WidgetHelper.checkStopService(context, appWidgetId, 3);
			}
		}

		WidgetHelper.logInfo("StkChartProvider.onDeleted appWidgetIds=" + sb.toString());
	}

	/**
	 * Returns pixel sizes from dimension resources, with the width at index 0 and the height at
	 * index 1.
	 */
	public static int[] getChartCellSizes(Context context) {
		int width = context.getResources().getDimensionPixelSize(DimenRes.appwidget_chart_two_cell_width);
		int height = context.getResources().getDimensionPixelSize(DimenRes.appwidget_chart_one_cell_height);
		return new int[]{width, height};
	}

	/**
	 * Replaces whatever the widget shows with the bare generic layout, with no stock data and no
	 * click targets.
	 */
	public static void showPlaceholderWidget(Context context, int appWidgetId) {
		// build layout
		RemoteViews widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.appwidget_layout);

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(appWidgetId, widgetViews);
	}

	/**
	 * A null data object is a no-op, so the widget keeps its last views. showLoading chooses
	 * between the progress bar and the status icon. playSound only matters together with the
	 * data's new-date flag.
	 */
	public static void updateChartWidget(Context context, int appWidgetId, WidgetSTKData data, boolean showLoading, boolean playSound) {
		if (data != null) {

			RemoteViews widgetViews;
			int widgetWidth, widgetHeight;
			// Device models on this fixed list get an alternate layout and their own cell
			// dimensions. All other models get the default layout. Both branches size the widget
			// at four cells wide by one cell high.
			if (android.os.Build.MODEL.equals("HTC_One_max") || android.os.Build.MODEL.equals("LG-D838") || android.os.Build.MODEL.equals("E5553") || android.os.Build.MODEL.equals("HUAWEI MT7-L09")) {
				widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkchart_widget_layout_htc_one_max);
				widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width_htc_one_max);
				widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height_htc_one_max);
			} else {
				widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkchart_widget_layout);
				widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width);
				widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height);
			}
			WidgetHelper.setBackgroundImages(context, widgetViews, data.getBackgroundColor(), widgetWidth, widgetHeight, true);

			if (showLoading) {
				widgetViews.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.imageView1, View.GONE);
			} else {
				widgetViews.setViewVisibility(WidgetIds.progressBar1, View.GONE);
				widgetViews.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
				// getStatus supplies a drawable resource id, which is shown only when loading is
				// off.
				widgetViews.setImageViewResource(WidgetIds.imageView1, data.getStatus());
			}
			// open the selected stock
			PendingIntent pi = WidgetHelper.createStockDetailIntent(context, appWidgetId, data);
			// createStockDetailIntent may return null, in which case the left body area gets no
			// click action.
			if (pi != null) {
				widgetViews.setOnClickPendingIntent(WidgetIds.body_left_layout, pi);
			}

			// One instant-update intent is shared by the left progress area and the right body, so
			// tapping either one triggers the same refresh.
			pi = WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 3);
			widgetViews.setOnClickPendingIntent(WidgetIds.body_left_progressbar_layout, pi);
			widgetViews.setOnClickPendingIntent(WidgetIds.body_right_layout, pi);

			WidgetHelper.updateStockViews(context, widgetViews, data);
			WidgetHelper.updateChartImage(context, widgetViews, data);

			// The change lines show only once for each new date, because the flag is cleared on
			// the data object itself. Example: a first call with playSound true and the flag set
			// shows the lines; a second call with the same object hides them.
			if (playSound && data.hasNewDate()) {
				widgetViews.setViewVisibility(WidgetIds.price_change_line01, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line02, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line03, View.VISIBLE);

				data.setNewDate(false);
			} else {
				widgetViews.setViewVisibility(WidgetIds.price_change_line01, View.INVISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line02, View.INVISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line03, View.INVISIBLE);
			}

			// All view changes are collected first and sent in this single call.
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(appWidgetId, widgetViews);
		}
	}

	/**
	 * Does the same as updateChartWidget and adds a sound toggle. soundplay chooses which speaker
	 * icon shows and is also stored on the data through setHidden.
	 */
	public static void updateSoundChartWidget(Context context, int appWidgetId, WidgetSTKData data, boolean showLoading, boolean playSound, boolean soundplay) {
		if (data != null) {
			RemoteViews widgetViews;
			int widgetWidth, widgetHeight;
			// There are three layout choices here, unlike two in updateChartWidget: one model list
			// shares the five-column quote layout and its width, and the default uses the wider
			// sound layout.
			if (android.os.Build.MODEL.equals("HTC_One_max")) {
				widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkchart_widget_layout_htc_one_max_newv2);
				widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width_htc_one_max);
				widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height_htc_one_max);
			} else if (android.os.Build.MODEL.equals("LG-D838") || android.os.Build.MODEL.equals("E5553") || android.os.Build.MODEL.equals("HUAWEI MT7-L09")) {
				widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkquote_widget__fivecolumn_layout);
				widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_fivecolumn_four_cell_width);
				widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height);
			} else {
				widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkchart_sound_widget_layout);
				widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_sound_four_cell_width);
				widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height);
			}

			WidgetHelper.setBackgroundImages(context, widgetViews, data.getBackgroundColor(), widgetWidth, widgetHeight, true);

			if (showLoading) {
				widgetViews.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.imageView1, View.GONE);
			} else {
				widgetViews.setViewVisibility(WidgetIds.progressBar1, View.GONE);
				widgetViews.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
				widgetViews.setImageViewResource(WidgetIds.imageView1, data.getStatus());
			}

			// Both branches store soundplay and pass it to createSoundPlayIntent. They differ only
			// in the icon: voice_open shows when it is true, voice_off when it is false.
			if (soundplay) {
				data.setHidden(soundplay);

				widgetViews.setViewVisibility(WidgetIds.voice_open, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.voice_off, View.GONE);
				widgetViews.setOnClickPendingIntent(WidgetIds.the_soundplay_layout, WidgetHelper.createSoundPlayIntent(context, appWidgetId, 3, soundplay));
			} else {
				data.setHidden(soundplay);

				widgetViews.setViewVisibility(WidgetIds.voice_open, View.GONE);
				widgetViews.setViewVisibility(WidgetIds.voice_off, View.VISIBLE);
				widgetViews.setOnClickPendingIntent(WidgetIds.the_soundplay_layout, WidgetHelper.createSoundPlayIntent(context, appWidgetId, 3, soundplay));
			}

			// open the selected stock
			PendingIntent pi = WidgetHelper.createStockDetailIntent(context, appWidgetId, data);
			if (pi != null) {
				widgetViews.setOnClickPendingIntent(WidgetIds.body_left_layout, pi);
			}

			pi = WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 3);
			widgetViews.setOnClickPendingIntent(WidgetIds.body_left_progressbar_layout, pi);
			widgetViews.setOnClickPendingIntent(WidgetIds.body_right_layout, pi);

			WidgetHelper.updateStockViews(context, widgetViews, data);
			WidgetHelper.updateChartImage(context, widgetViews, data);

			if (playSound && data.hasNewDate()) {
				widgetViews.setViewVisibility(WidgetIds.price_change_line01, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line02, View.VISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line03, View.VISIBLE);

				data.setNewDate(false);
			} else {
				widgetViews.setViewVisibility(WidgetIds.price_change_line01, View.INVISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line02, View.INVISIBLE);
				widgetViews.setViewVisibility(WidgetIds.price_change_line03, View.INVISIBLE);
			}

			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(appWidgetId, widgetViews);
		}
	}
}
