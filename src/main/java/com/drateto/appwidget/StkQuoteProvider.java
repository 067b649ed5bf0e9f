/*
 * Provides the single-stock quote widget, type 2, sized to two by one cells. Lifecycle callbacks
 * start the widget service for ids with a stored record and drop records on deletion. updateWidget
 * binds one stock's price views, status icon, change lines and two tap zones, while
 * showPlaceholder shows the bare layout.
 */
package com.drateto.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

public class StkQuoteProvider extends AppWidgetProvider {

	@Override    
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
		StringBuilder sb = new StringBuilder();
		if(appWidgetIds != null) {
			// Ids without a stored record are skipped; all ids, with trailing commas, still go to
			// the log line.
			for(int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");
				if(WidgetHelper.containsRecord(context, appWidgetId)) {
					// start service
					WidgetHelper.startWidgetService(context, appWidgetId, 2);
				}
			}
		}
		WidgetHelper.logInfo("StkQuoteProvider.onUpdate appWidgetIds="+sb.toString());		
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds){
		StringBuilder sb = new StringBuilder();
		if(appWidgetIds != null) {
			for(int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");
				// The record is deleted before checkStopService runs for the id with type 2.
				WidgetHelper.deleteRecord(context, appWidgetId);
				// stop service
        		WidgetHelper.checkStopService(context, appWidgetId, 2);
        	}
		}
		WidgetHelper.logInfo("StkQuoteProvider.onDeleted appWidgetIds="+sb.toString());		
	}

	public static void showPlaceholder(Context context, int appWidgetId) {
        // Build placeholder views
        RemoteViews views = new RemoteViews(
                context.getPackageName(), LayoutIds.appwidget_layout);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);

	}

	public static void updateWidget(Context context, int appWidgetId, WidgetSTKData stk,
			boolean showLoading, boolean setLine) {
		// A null stock leaves the widget as it is.
		if(stk != null) {
			RemoteViews views = null;
			// Four device model strings get an alternate layout and cell sizes; the same list is
			// tested again below and must stay in step, or a layout would be paired with the wrong
			// background size.
			if(Build.MODEL.equals("HTC_One_max") || Build.MODEL.equals("LG-D838") || Build.MODEL.equals("E5553") || Build.MODEL.equals("HUAWEI MT7-L09")){

	    	views = new RemoteViews(context.getPackageName(), LayoutIds.stkquote_widget_layout_htc_one_max);
			}else{	
	    	views = new RemoteViews(context.getPackageName(), LayoutIds.stkquote_widget_layout_new);
			}
			
            int cellWidth = 0;
            int cellHeight = 0;
            if(Build.MODEL.equals("HTC_One_max")|| Build.MODEL.equals("LG-D838")|| Build.MODEL.equals("E5553")|| Build.MODEL.equals("HUAWEI MT7-L09")){
            	cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_width_htc_one_max);
            	cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height_htc_one_max);

			}else{	
			cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_width);
			cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_height);
			}
            WidgetHelper.setBackgroundImages(context, views, stk.getBackgroundColor(), cellWidth, cellHeight, true);
		
			if (showLoading) {
				// 设置loading
				views.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
				views.setViewVisibility(WidgetIds.imageView1, View.GONE);
			} else {
				// 设置状态信息
				views.setViewVisibility(WidgetIds.progressBar1, View.GONE);
				views.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
				views.setImageViewResource(WidgetIds.imageView1,
						stk.getStatus());
			}

			PendingIntent detailIntent = WidgetHelper
					.createStockDetailIntent(context, appWidgetId, stk);
			// Register an onClickListener
			if (detailIntent != null) {
				views.setOnClickPendingIntent(WidgetIds.body_left_layout,
						detailIntent);
			}

			views.setOnClickPendingIntent(
					WidgetIds.body_right_layout,
					WidgetHelper.createInstantUpdateIntent(context,
							appWidgetId,
							2));

			// update price info
			WidgetHelper.updateStockViews(context, views, stk);
			// update 上下 line, 根据开关设置
			if (setLine && stk.hasNewDate()) {
				views.setViewVisibility(WidgetIds.price_change_line01,
						View.VISIBLE);
				views.setViewVisibility(WidgetIds.price_change_line02,
						View.VISIBLE);
				views.setViewVisibility(WidgetIds.price_change_line03,
						View.VISIBLE);
				stk.setNewDate(false);
			} else {
				views.setViewVisibility(WidgetIds.price_change_line01,
						View.INVISIBLE);
				views.setViewVisibility(WidgetIds.price_change_line02,
						View.INVISIBLE);
				views.setViewVisibility(WidgetIds.price_change_line03,
						View.INVISIBLE);
			}
			AppWidgetManager awm = AppWidgetManager.getInstance(context);
			awm.updateAppWidget(appWidgetId, views);
		}		
	}

}
