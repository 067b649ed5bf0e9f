/*
 * Drives a multi-row stock group widget. The system callbacks start a service for each widget id
 * that has a record, and delete the record and check for service stop on removal, always with type
 * 0. A size change turns the minimum height into a row count, stores it as the record's level, and
 * posts a delayed message to a handler. updateFullWidget fills up to twelve fixed rows from
 * rowViewIds, starting at the page offset. updateFullWidgetList binds a list view to
 * MyMTKWidgetService, sets a click template and broadcasts the page's stocks, and the stored level
 * decides whether the extra "more" row shows.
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
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import com.drateto.finance.sqlite.record.OrderRecord2;

public class StkGroupFullProvider extends AppWidgetProvider {
    private final int widgetType = 0;
    /**
     * Each inner array holds the twelve view ids of one widget row in a fixed order: container,
     * name, arrow, price, change, percent, three change lines, option name and two extra names.
     * The helpers receive a whole inner array, so the position of each id matters. The twelve rows
     * match the loop bound of 12 in updateFullWidget.
     */
    private final static int[][] rowViewIds = {
            {WidgetIds.stkgroup_row01, WidgetIds.name01, WidgetIds.price_arrow01, WidgetIds.price01, WidgetIds.price_change01, WidgetIds.price_change_percent01, WidgetIds.price_change_line01_01, WidgetIds.price_change_line01_02, WidgetIds.price_change_line01_03, WidgetIds.optionName01, WidgetIds.name011, WidgetIds.name012},
            {WidgetIds.stkgroup_row02, WidgetIds.name02, WidgetIds.price_arrow02, WidgetIds.price02, WidgetIds.price_change02, WidgetIds.price_change_percent02, WidgetIds.price_change_line02_01, WidgetIds.price_change_line02_02, WidgetIds.price_change_line02_03, WidgetIds.optionName02, WidgetIds.name021, WidgetIds.name022},
            {WidgetIds.stkgroup_row03, WidgetIds.name03, WidgetIds.price_arrow03, WidgetIds.price03, WidgetIds.price_change03, WidgetIds.price_change_percent03, WidgetIds.price_change_line03_01, WidgetIds.price_change_line03_02, WidgetIds.price_change_line03_03, WidgetIds.optionName03, WidgetIds.name031, WidgetIds.name032},
            {WidgetIds.stkgroup_row04, WidgetIds.name04, WidgetIds.price_arrow04, WidgetIds.price04, WidgetIds.price_change04, WidgetIds.price_change_percent04, WidgetIds.price_change_line04_01, WidgetIds.price_change_line04_02, WidgetIds.price_change_line04_03, WidgetIds.optionName04, WidgetIds.name041, WidgetIds.name042},
            {WidgetIds.stkgroup_row05, WidgetIds.name05, WidgetIds.price_arrow05, WidgetIds.price05, WidgetIds.price_change05, WidgetIds.price_change_percent05, WidgetIds.price_change_line05_01, WidgetIds.price_change_line05_02, WidgetIds.price_change_line05_03, WidgetIds.optionName05, WidgetIds.name051, WidgetIds.name052},
            {WidgetIds.stkgroup_row06, WidgetIds.name06, WidgetIds.price_arrow06, WidgetIds.price06, WidgetIds.price_change06, WidgetIds.price_change_percent06, WidgetIds.price_change_line06_01, WidgetIds.price_change_line06_02, WidgetIds.price_change_line06_03, WidgetIds.optionName06, WidgetIds.name061, WidgetIds.name062},
            {WidgetIds.stkgroup_row07, WidgetIds.name07, WidgetIds.price_arrow07, WidgetIds.price07, WidgetIds.price_change07, WidgetIds.price_change_percent07, WidgetIds.price_change_line07_01, WidgetIds.price_change_line07_02, WidgetIds.price_change_line07_03, WidgetIds.optionName07, WidgetIds.name071, WidgetIds.name072},
            {WidgetIds.stkgroup_row08, WidgetIds.name08, WidgetIds.price_arrow08, WidgetIds.price08, WidgetIds.price_change08, WidgetIds.price_change_percent08, WidgetIds.price_change_line08_01, WidgetIds.price_change_line08_02, WidgetIds.price_change_line08_03, WidgetIds.optionName08, WidgetIds.name081, WidgetIds.name082},
            {WidgetIds.stkgroup_row09, WidgetIds.name09, WidgetIds.price_arrow09, WidgetIds.price09, WidgetIds.price_change09, WidgetIds.price_change_percent09, WidgetIds.price_change_line09_01, WidgetIds.price_change_line09_02, WidgetIds.price_change_line09_03, WidgetIds.optionName09, WidgetIds.name091, WidgetIds.name092},
            {WidgetIds.stkgroup_row10, WidgetIds.name10, WidgetIds.price_arrow10, WidgetIds.price10, WidgetIds.price_change10, WidgetIds.price_change_percent10, WidgetIds.price_change_line10_01, WidgetIds.price_change_line10_02, WidgetIds.price_change_line10_03, WidgetIds.optionName10, WidgetIds.name0101, WidgetIds.name0102},
            {WidgetIds.stkgroup_row11, WidgetIds.name11, WidgetIds.price_arrow11, WidgetIds.price11, WidgetIds.price_change11, WidgetIds.price_change_percent11, WidgetIds.price_change_line11_01, WidgetIds.price_change_line11_02, WidgetIds.price_change_line11_03, WidgetIds.optionName11, WidgetIds.name0111, WidgetIds.name0112},
            {WidgetIds.stkgroup_row12, WidgetIds.name12, WidgetIds.price_arrow12, WidgetIds.price12, WidgetIds.price_change12, WidgetIds.price_change_percent12, WidgetIds.price_change_line12_01, WidgetIds.price_change_line12_02, WidgetIds.price_change_line12_03, WidgetIds.optionName12, WidgetIds.name0121, WidgetIds.name0122},
    };
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this provider, and
     * FullProviderMessageHandler receives the delayed resize message.
     */
    Handler handler = new Handler(new FullProviderMessageHandler(this));

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // The options are read back from the manager rather than taken from the newOptions
        // parameter.
        Bundle opts = appWidgetManager.getAppWidgetOptions(appWidgetId);

        // only the minimum height decides the row count
        int minH = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int levelCount = calcRowCount(minH);

        // store record
        OrderRecord2 record = WidgetHelper.loadRecord(context, appWidgetId);
        record.setLevel(levelCount);
        WidgetHelper.saveRecord(context, appWidgetId, record);

        // handle the change after one second
        Message msg = new Message();
        // The message carries what=0, the widget id in arg1 and the context in obj for
        // FullProviderMessageHandler.
        msg.what = 0;
        msg.arg1 = appWidgetId;
        msg.obj = context;
        handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Finds the largest row count whose height stays below the given height. Example: for a height
     * of 250, row 2 gives 130 and row 3 gives 210, both below 250, so the loop moves on; row 4
     * gives 290 and the loop stops, and the result is 3.
     */
    private static int calcRowCount(int height) {
        // largest row count whose height (80 per row, minus 30) stays below the given height
        int row = 2;
        while ((80 * row) - 30 < height) {
            row++;
        }
        // The loop exits at the first count that no longer fits, so stepping back one gives the
        // last count that did. Any height of 130 or less gives 1.
        row--;

        return row;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringBuilder sb = new StringBuilder();
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                sb.append(String.valueOf(appWidgetId)).append(",");
                // As with the chart widget, the service starts only for ids that have a saved
                // record, here with type 0.
                if (WidgetHelper.containsRecord(context, appWidgetId)) {
                    WidgetHelper.startWidgetService(context, appWidgetId, 0);
                }
            }
        }

        WidgetHelper.logInfo("StkGroupFullProvider.onUpdate appWidgetIds=" + sb.toString());
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        StringBuilder sb = new StringBuilder();
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                sb.append(String.valueOf(appWidgetId)).append(",");
                WidgetHelper.deleteRecord(context, appWidgetId);
                WidgetHelper.checkStopService(context, appWidgetId, 0);
            }
        }

        WidgetHelper.logInfo("StkGroupFullProvider.onDeleted appWidgetIds=" + sb.toString());
    }

    /**
     * Shows the generic layout with no data until a real update replaces it.
     */
    public static void showPlaceholderWidget(Context context, int appWidgetId) {
        // build layout
        RemoteViews widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.appwidget_layout);

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(appWidgetId, widgetViews);
    }

    /**
     * A null state is a no-op. The method draws one page into the fixed twelve-row layout:
     * background, loading state, three tap areas, the optional index stock, group info and then
     * each row.
     */
    public static void updateFullWidget(Context context, int appWidgetId, StockWidgetState stkGroupState, boolean showLoading, boolean showChart) {
        if (stkGroupState != null) {

            RemoteViews widgetViews;
            int widgetWidth, widgetHeight;
            // Devices on this model list get their own layout and four-by-four cell size; all
            // others use the default dimensions.
            if (android.os.Build.MODEL.equals("HTC_One_max") || android.os.Build.MODEL.equals("HUAWEI MT7-L09")) {
                widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkgroupfull_widget_layout_htc_one_max);
                widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width_htc_one_max);
                widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_height_htc_one_max);
            } else {
                widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkgroupfull_widget_layout);
                widgetWidth = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_width);
                widgetHeight = context.getResources().getDimensionPixelSize(DimenRes.appwidget_four_cell_height);
            }
            // The last flag is false here, while both chart renderers pass true.
            WidgetHelper.setBackgroundImages(context, widgetViews, stkGroupState.getBackgroundColor(), widgetWidth, widgetHeight, false);

            if (showLoading) {
                widgetViews.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
                widgetViews.setViewVisibility(WidgetIds.imageView1, View.GONE);
            } else {
                widgetViews.setViewVisibility(WidgetIds.progressBar1, View.GONE);
                widgetViews.setViewVisibility(WidgetIds.imageView1, View.VISIBLE);
                widgetViews.setImageViewResource(WidgetIds.imageView1, stkGroupState.getStatusCode());
            }

            // group list
            widgetViews.setOnClickPendingIntent(WidgetIds.body_top_layout, WidgetHelper.createGroupListIntent(context, appWidgetId, stkGroupState));
            // next page
            widgetViews.setOnClickPendingIntent(WidgetIds.body_left_layout, WidgetHelper.createNextPageIntent(context, appWidgetId, 0));
            // refresh
            widgetViews.setOnClickPendingIntent(WidgetIds.body_right_layout, WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 0));

            // With no head stock, the index views keep whatever the layout defines.
            WidgetSTKData head = stkGroupState.getHeadStock();
            if (head != null) {
                // update index
                WidgetHelper.updateIndexViews(context, widgetViews, head);
            }

            WidgetHelper.updateStockGroupInfo(context, widgetViews, stkGroupState);

            // Row i shows item beginIdx + i when that index is below getPageItemCount and the item
            // is non-null; otherwise the row is hidden. Example: with 15 items and an offset of
            // 12, rows 0 to 2 show items 12 to 14, and rows 3 to 11 are hidden.
            int length = stkGroupState.getPageItemCount();
            int beginIdx = stkGroupState.getPageOffset();
            for (int i = 0; i < 12; i++) {
                WidgetSTKData stk = null;
                if (beginIdx + i < length) {
                    stk = stkGroupState.getPageItem(beginIdx + i);
                }
                if (stk != null) {
                    WidgetHelper.updateStockItemViews(context, widgetViews, rowViewIds[i], stk, showChart);
                } else {
                    WidgetHelper.hideStockItemViews(context, widgetViews, rowViewIds[i]);
                }
            }
            // Instruct the widget manager to update the widget
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(appWidgetId, widgetViews);
        }
    }

    /**
     * Renders the list-view variant. Rows come from MyMTKWidgetService through a remote adapter,
     * and this method sets the header, the tap targets and the list click template, and broadcasts
     * the page data.
     */
    public static void updateFullWidgetList(Context context, int appWidgetId, StockWidgetState stkGroupState, boolean showLoading, boolean showChart) {
        if (stkGroupState != null) {
            RemoteViews widgetViews;
            Intent svcIntent = new Intent(context, MyMTKWidgetService.class);
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Setting the intent's own URI as its data makes the adapter intents for different
            // widget ids differ under Intent.filterEquals, which ignores extras.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

            if (android.os.Build.MODEL.equals("HTC_One_max")) {
                widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkgroupfull_widget_layout_htc_one_max_newv2);
            } else if (android.os.Build.MODEL.equals("LG-D838") || android.os.Build.MODEL.equals("E5553") || android.os.Build.MODEL.equals("HUAWEI MT7-L09")) {
                widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.stkgroupfll_widget_fivecolumn_layout);
            } else {
                widgetViews = new RemoteViews(context.getPackageName(), LayoutIds.new_stkgroupfull_widget_layout_v2);
            }
            // A size of -1 by -1 is passed here instead of pixel dimensions.
            WidgetHelper.setBackgroundImages(context, widgetViews, stkGroupState.getBackgroundColor(), -1, -1, false);

            if (showLoading) {
                widgetViews.setViewVisibility(WidgetIds.progressBar1, View.VISIBLE);
                widgetViews.setViewVisibility(WidgetIds.refresh, View.GONE);

                widgetViews.setViewVisibility(WidgetIds.outside_more_progressBar1, View.VISIBLE);
                widgetViews.setViewVisibility(WidgetIds.outside_more_refresh, View.GONE);
            } else {
                widgetViews.setViewVisibility(WidgetIds.progressBar1, View.GONE);
                widgetViews.setViewVisibility(WidgetIds.refresh, View.VISIBLE);

                widgetViews.setViewVisibility(WidgetIds.outside_more_progressBar1, View.GONE);
                widgetViews.setViewVisibility(WidgetIds.outside_more_refresh, View.VISIBLE);
            }

            // From Ice Cream Sandwich on, the two-argument setRemoteAdapter is used; older
            // releases take the widget id as an extra first argument.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                widgetViews.setRemoteAdapter(WidgetIds.stkgrouplistview, svcIntent);
            } else {
                widgetViews.setRemoteAdapter(appWidgetId, WidgetIds.stkgrouplistview, svcIntent);
            }

            // group list
            widgetViews.setOnClickPendingIntent(WidgetIds.topLefttouchLayout, WidgetHelper.createGroupListIntent(context, appWidgetId, stkGroupState));
            // refresh
            widgetViews.setOnClickPendingIntent(WidgetIds.toprefreshLayout, WidgetHelper.createInstantUpdateAnotherIntent(context, appWidgetId, 0));
            //選擇自選股category
            widgetViews.setOnClickPendingIntent(WidgetIds.topaddgroupLayout, WidgetHelper.createAddCustomIntent(context, appWidgetId, stkGroupState));
            WidgetHelper.updateStockGroupInfoTimeOnly(context, widgetViews, stkGroupState);

            // Items are copied from index 0 of the page into an array of exactly getPageItemCount
            // slots. A null item leaves its slot null.
            int count = stkGroupState.getPageItemCount();
            WidgetSTKData[] stocks = new WidgetSTKData[count];
            int offset = stkGroupState.getPageOffset();
            for (int i = 0; i < count; i++) {
                WidgetSTKData stk = null;
                if (i < count) {
                    stk = stkGroupState.getPageItem(i);
                }
                if (stk != null) {
                    stocks[i] = stk;
                }
            }

            OrderRecord2 or = WidgetHelper.loadRecord(context, appWidgetId);
            // The level comes from the onAppWidgetOptionsChanged row count. Example: a minimum
            // height of 250 gives level 3 and shows the "more" row, while 200 gives level 2 and
            // hides it.
            if (or.getLevel() >= 3)
                widgetViews.setViewVisibility(WidgetIds.outside_more_row, View.VISIBLE);
            else
                widgetViews.setViewVisibility(WidgetIds.outside_more_row, View.GONE);

            // The "more" row, when visible, triggers the same instant update with type 0.
            widgetViews.setOnClickPendingIntent(WidgetIds.outside_more_row, WidgetHelper.createInstantUpdateIntent(context, appWidgetId, 0));
            // Instruct the widget manager to update the widget
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            Intent listclickIntent;
            // A boolean resource picks the detail target. When true, it is the activity named by a
            // string resource, with the NEW_STK_DETAIL action, the stocks as JSON and the group
            // key. When false, it is STKDetailActivity with the group position.
            if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
                listclickIntent = new Intent();
                listclickIntent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
                listclickIntent.setAction("com.drateto.appwidget.action.NEW_STK_DETAIL");

                listclickIntent.putExtra("Action", "com.drateto.appwidget.action.NEW_STK_DETAIL");
                listclickIntent.putExtra("stkData", WidgetHelper.buildStockJson(stkGroupState));
                listclickIntent.putExtra("EventType", "StockDetail");
                listclickIntent.putExtra("gid", stkGroupState.getSourceKey());
                listclickIntent.putExtra("newWidgetToDetail", true);
            } else {
                listclickIntent = new Intent();
                listclickIntent.setClassName(context.getPackageName(), context.getPackageName() + ".STKDetailActivity");
                listclickIntent.setAction("com.drateto.appwidget.action.STK_DETAIL");
                listclickIntent.putExtra("GroupPos", stkGroupState.getSourceKey());
            }

            // Using the widget id as the request code gives each widget its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces its extras with the current ones. When a list row is
            // tapped, that row's fill-in intent is merged into this template.
            PendingIntent pit = PendingIntent.getActivity(context, appWidgetId, listclickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            widgetViews.setPendingIntentTemplate(WidgetIds.stkgrouplistview, pit);

            // This broadcast carries the page's stock array and display flags to any receiver
            // registered for "PassSTKDataMTK". Widget_Type 0 and listViewUpdateShow false are
            // fixed here.
            Intent passSTKDatas = new Intent("PassSTKDataMTK");
            Bundle extras = new Bundle();
            extras.putParcelableArray("WidgetSTKDatas", stocks);
            extras.putBoolean("showLine", showChart);
            extras.putString("updateTime", stkGroupState.getUpdateTime());
            extras.putInt("Widget_Type", 0);
            extras.putString("groupPos", stkGroupState.getSourceKey());
            extras.putBoolean("showProgress", showLoading);
            extras.putBoolean("listViewUpdateShow", false);

            extras.putInt("appWidgetId", appWidgetId);
            passSTKDatas.putExtra("WidgetBundle", extras);
            context.sendBroadcast(passSTKDatas);
            manager.updateAppWidget(appWidgetId, widgetViews);

            // notifyAppWidgetViewDataChanged makes the list's RemoteViewsFactory reload its data
            // through onDataSetChanged, after the new views have been applied.
            manager.notifyAppWidgetViewDataChanged(appWidgetId, WidgetIds.stkgrouplistview);
        }
    }
}
