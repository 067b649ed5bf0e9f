/*
 * Renders the four-by-two stock group widget and relays its lifecycle to the shared widget
 * service. onUpdate and onDeleted start the service or ask it to check for stopping, tagged with
 * widget type 1, for each widget id. The static methods are the drawing side: updateWidget fills a
 * fixed four-row page straight into RemoteViews, while updateListWidget binds a scrolling list
 * backed by a RemoteViewsService and hands the page's stock items over through a
 * permission-guarded broadcast. Both pick layout and background size from the device model and
 * share the loading, status and header handling.
 */
package com.drateto.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

public class StkGroupProvider extends AppWidgetProvider {

	/**
	 * View ids for the four static rows, one inner array per row in the same order: row container,
	 * name, arrow, price, change, change percent, three change lines, option name and two further
	 * name views. updateStockItemViews and hideStockItemViews receive a whole inner array, so each
	 * id's position must match across rows; the outer index is the row number 0 to 3 used by
	 * updateWidget's loop.
	 */
	private static final int[][] rowViewIds = new int[][] {
		{
			WidgetIds.stkgroup_row01,
			WidgetIds.name01,
			WidgetIds.price_arrow01,
			WidgetIds.price01,
			WidgetIds.price_change01,
			WidgetIds.price_change_percent01,
			WidgetIds.price_change_line01_01,
			WidgetIds.price_change_line01_02,
			WidgetIds.price_change_line01_03,
			WidgetIds.optionName01,
			WidgetIds.name011,
			WidgetIds.name012
		},
		{
			WidgetIds.stkgroup_row02,
			WidgetIds.name02,
			WidgetIds.price_arrow02,
			WidgetIds.price02,
			WidgetIds.price_change02,
			WidgetIds.price_change_percent02,
			WidgetIds.price_change_line02_01,
			WidgetIds.price_change_line02_02,
			WidgetIds.price_change_line02_03,
			WidgetIds.optionName02,
			WidgetIds.name021,
			WidgetIds.name022
		},
		{
			WidgetIds.stkgroup_row03,
			WidgetIds.name03,
			WidgetIds.price_arrow03,
			WidgetIds.price03,
			WidgetIds.price_change03,
			WidgetIds.price_change_percent03,
			WidgetIds.price_change_line03_01,
			WidgetIds.price_change_line03_02,
			WidgetIds.price_change_line03_03,
			WidgetIds.optionName03,
			WidgetIds.name031,
			WidgetIds.name032
		},
		{
			WidgetIds.stkgroup_row04,
			WidgetIds.name04,
			WidgetIds.price_arrow04,
			WidgetIds.price04,
			WidgetIds.price_change04,
			WidgetIds.price_change_percent04,
			WidgetIds.price_change_line04_01,
			WidgetIds.price_change_line04_02,
			WidgetIds.price_change_line04_03,
			WidgetIds.optionName04,
			WidgetIds.name041,
			WidgetIds.name042
		}
    };
    
    @Override    
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
		StringBuilder sb = new StringBuilder();
		// Only widgets that already have a saved record start the service; other ids are only
		// logged. The ids are joined with trailing commas, so ids 5 and 9 log as "5,9,".
		if(appWidgetIds != null) {
			for(int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");
				if(WidgetHelper.containsRecord(context, appWidgetId)) {
					// start service
					WidgetHelper.startWidgetService(context, appWidgetId, 1);
				}
			}
		}
		WidgetHelper.logInfo("StkGroupProvider.onUpdate appWidgetIds="+sb.toString());		
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds){
		StringBuilder sb = new StringBuilder();
		if(appWidgetIds != null) {
			for(int appWidgetId : appWidgetIds) {
				sb.append(String.valueOf(appWidgetId)).append(",");
				// Each deleted id loses its stored record before checkStopService runs for it, so
				// that check runs after the record is gone.
				WidgetHelper.deleteRecord(context, appWidgetId);
				// stop service
        		WidgetHelper.checkStopService(context, appWidgetId, 1);
        	}	
		}
		WidgetHelper.logInfo("StkGroupProvider.onDeleted appWidgetIds="+sb.toString());		
	}
		
    /**
     * Pushes the bare appwidget_layout with nothing bound and no click targets, replacing whatever
     * the widget showed.
     */
    public static void showPlaceholder(Context context, int appWidgetId) {
        RemoteViews views = new RemoteViews(
                context.getPackageName(), LayoutIds.appwidget_layout);

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
	}

    public static void updateWidget(Context context, int appWidgetId, StockWidgetState item,
            boolean showLoading, boolean setLine) {
        // A null state leaves the widget's current views untouched.
        if (item == null) {
            return;
        }

        RemoteViews views = null;
        int cellWidth = 0;
        int cellHeight = 0;
        // One device model gets its own layout and cell dimensions; the width and height size the
        // background images to four by two cells.
        if (Build.MODEL.equals("HTC_One_max")) {
            views = new RemoteViews(context.getPackageName(), LayoutIds.stkgroup_widget_layout_htc_one_max);
            cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width_htc_one_max);
            cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_height_htc_one_max);
        } else {
            views = new RemoteViews(context.getPackageName(), LayoutIds.stkgroup_widget_layout);
            cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width);
            cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_height);
        }
        WidgetHelper.setBackgroundImages(context, views, item.getBackgroundColor(), cellWidth, cellHeight, true);

        // While loading, the progress bar replaces the status icon; otherwise the icon's drawable
        // is the state's status code, used directly as a resource id.
        if (showLoading) {
            //设置loading
            views.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
            views.setViewVisibility(WidgetIds.imageView1, View.GONE);
        } else {
            //设置状态信息
            views.setViewVisibility(WidgetIds.progressBar1, View.GONE);
            views.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
            views.setImageViewResource(WidgetIds.imageView1, item.getStatusCode());
        }

        // The header gets the group-list intent, the left body the next-page intent and the right
        // body the instant-update intent, the last two tagged with type 1.
        views.setOnClickPendingIntent(WidgetIds.body_top_layout, WidgetHelper.createGroupListIntent(context, appWidgetId, item));
        views.setOnClickPendingIntent(WidgetIds.body_left_layout, WidgetHelper.createNextPageIntent(context, appWidgetId, 1));
        views.setOnClickPendingIntent(WidgetIds.body_right_layout, WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 1));

        WidgetSTKData jp = item.getHeadStock();
        if (jp != null) {
            WidgetHelper.updateIndexViews(context, views, jp);
        }

        WidgetHelper.updateStockGroupInfo(context, views, item);

        int count = item.getPageItemCount();
        final int beginIndex = item.getPageOffset();
        // the layout shows four rows per page
        for (int i = 0; i < 4; i++) {
            WidgetSTKData data = null;
            // Row i shows item pageOffset + i when that index is below the page item count and the
            // item exists; otherwise its views are hidden. With count 6 and offset 4, rows 0 and 1
            // show items 4 and 5 and rows 2 and 3 are hidden.
            if (beginIndex + i < count) {
                data = item.getPageItem(beginIndex+i);
            }
            if (data != null) {
                WidgetHelper.updateStockItemViews(context, views, rowViewIds[i], data, setLine);
            } else {
                WidgetHelper.hideStockItemViews(context, views, rowViewIds[i]);
            }
        }

		// Nothing reaches the widget until this call; every setting above is only recorded in the
		// RemoteViews.
		AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }    

	public static void updateListWidget(Context context, int appWidgetId, StockWidgetState state,
										boolean showLoading, boolean setLine) {

		if(state == null) {
			return;
		}

		String deviceModel = Build.MODEL;

		Intent intent = new Intent(context, MyMTKWidgetService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// The intent's URI form becomes its data, so intents for different widget ids differ under
		// Intent.filterEquals, which ignores extras; without it the widgets could share one list
		// adapter.
		intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

		RemoteViews views = null;
		int cellWidth = 0;
		int cellHeight = 0;
		// Both branches inflate the same layout and differ only in the cell dimensions that size
		// the background.
		if (deviceModel.equals("HTC_One_max")) {
			// htc one max
			views = new RemoteViews(context.getPackageName(), LayoutIds.stkgroup_mtk_widget_layout_v2);
			cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width_htc_one_max);
			cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_height_htc_one_max);
		} else {
			// normal
			views = new RemoteViews(context.getPackageName(), LayoutIds.stkgroup_mtk_widget_layout_v2);
			cellWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width);
			cellHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_two_cell_height);
		}
		WidgetHelper.setBackgroundImages(context, views, state.getBackgroundColor(), cellWidth, cellHeight, true);

		if(showLoading) {
			//设置loading
			views.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
			views.setViewVisibility(WidgetIds.imageView1, View.GONE);
		} else {
			//设置状态信息
			views.setViewVisibility(WidgetIds.progressBar1, View.GONE);
			views.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
			views.setImageViewResource(WidgetIds.imageView1, state.getStatusCode());
		}

		//Sends the intent to relate the widget with RemoteViewsService
		views.setRemoteAdapter(appWidgetId, WidgetIds.stkgrouplistview, intent);

		// Only the header and the refresh view get click intents here; taps on list rows go
		// through the template set further down.
		views.setOnClickPendingIntent(WidgetIds.body_top_layout, WidgetHelper.createGroupListIntent(context, appWidgetId, state));
		views.setOnClickPendingIntent(WidgetIds.refresh, WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 1));

		WidgetSTKData jp = state.getHeadStock();
		if (jp != null) {
			WidgetHelper.updateIndexViews(context, views, jp);
		}

		WidgetHelper.updateStockGroupInfoTimeOnly(context, views, state);

		int count = state.getPageItemCount();
		// The array holds getPageItem(0) through getPageItem(count - 1), not items from the page
		// offset on; an index where the state returns null stays null. With count 0 the array is
		// empty and the list receives no items.
		WidgetSTKData[] items = new WidgetSTKData[count];
		final int beginIndex = state.getPageOffset();
		for(int i = 0; i < count; i++) {
			WidgetSTKData data = null;
			if(i < count) {
				data = state.getPageItem(i);
			}
			if(data != null) {
				items[i] = data;
			}
		}

		// template for clicks on the list items, opens the stock detail
		Intent templateIntent = new Intent();
		// The target activity is the package name plus "." plus the app_activity string, so that
		// resource must hold the class name relative to the package.
		templateIntent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
		templateIntent.setAction("com.drateto.appwidget.action.STK_DETAIL");
		templateIntent.putExtra("EventType", "StockDetail");
		templateIntent.putExtra("newWidgetToDetail", true);
		// Using appWidgetId as request code keeps one PendingIntent per widget, and
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one.
		PendingIntent templatePendingIntent = PendingIntent.getActivity(context, appWidgetId, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setPendingIntentTemplate(WidgetIds.stkgrouplistview, templatePendingIntent);

		//send broadcast of stkdata and showline flag for up-down
		// WidgetDataReceiver reads them from the WidgetBundle extra, as StkGroupFullProvider sends them
		Intent broadcastIntent = new Intent("PassSTKDataMTK");
		Bundle extras = new Bundle();
		extras.putParcelableArray("WidgetSTKDatas", items);
		extras.putBoolean("showLine", setLine);
		extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		broadcastIntent.putExtra("WidgetBundle", extras);

		// Only receivers holding the named permission get this broadcast.
		context.sendBroadcast(broadcastIntent, "permission.PassSTKDataMTK");

		// updateAppWidget binds the adapter first; notifyAppWidgetViewDataChanged then makes the
		// list's factory reload its rows for this widget.
		AppWidgetManager awm = AppWidgetManager.getInstance(context);
		awm.updateAppWidget(appWidgetId, views);
		awm.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.stkgrouplistview);
	}
}
