/*
 * Holds the static helpers the app widgets share. They start, stop and schedule the updater
 * services, store per-widget records, build the PendingIntents behind widget taps, fill
 * RemoteViews with quote data and show dialogs. The per-widget service intents carry appWidgetId,
 * appWidgetType and a numeric appWidgetAction code, and the widget type picks the target service
 * through getServiceClass. The IsMTKWidget resource flag is read on every storage and
 * activity-intent call, choosing between FinanceDatabaseHelper and WidgetDbHelper and between two
 * sets of activity targets. A widget's stored record must be removed before checkStopService is
 * called, or the count that lets the services stop can never reach zero.
 */
package com.drateto.appwidget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.drateto.appwidget.layout.WidgetTextUtil;
import com.drateto.appwidget.sqlite.WidgetDbHelper;
import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.record.OrderRecord2;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetHelper {
    /**
     * Gates both logInfo and logError, so while it is false nothing is written to the log, not
     * even the exception passed to logError.
     */
    public static boolean DEBUG = false;

    public static final int ICON_AUTO = DrawableRes.widget_status_auto2x;
    public static final int ICON_PAUSE = DrawableRes.widget_status_pause2x;
    public static final int ICON_REFRESN = DrawableRes.widget_status_refresh2x;
    public static final int ICON_ERROR = DrawableRes.widget_status_err2x;

    /**
     * Product prefixes, the first two characters of a market 4 sid, whose strike is shown as a
     * whole number. Any other prefix makes updateStockItemViews treat the last strike digit as one
     * decimal place.
     */
    private static final String[] S_INDEX_PRODUCTS = { "TF", "TG", "TX", "XI" };

    public static void logInfo(String msg) {
        if (DEBUG) {
            Log.i("DratetoWidget", msg);
        }
    }

    public static void logError(String msg, Throwable tr) {
        if (DEBUG) {
            Log.e("DratetoWidget", msg, tr);
        }
    }

    /**
     * ECLAIR_MR1 is API level 7, so this is true from API 8 upward. Each RemoteViews setInt call
     * with setBackgroundColor in this class runs only when it holds.
     */
    public static boolean isApiLevelAbove7() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1;
    }

    /**
     * Asks the service for this widget type to start, with action code 1. It returns true only
     * when startService reports a component. A null result, which means the service was not found,
     * or any exception gives false.
     */
    public static boolean startWidgetService(Context context, int widgetId, int widgetType) {
        try {
            Intent intent = null;
            intent = new Intent(context, getServiceClass(widgetType));
            intent.putExtra("appWidgetId", widgetId);
            intent.putExtra("appWidgetType", widgetType);
            intent.putExtra("appWidgetAction", 1);
            ComponentName componentName = context.startService(intent);
            if (componentName != null) {
                return true;
            }
        }
        catch (Exception e) {
            logError("WidgetHelper.startService exception", e);
        }
        return false;
    }

    /**
     * The number of stored records decides between stopping the updaters and notifying one of
     * them. The caller must delete this widget's record first if its removal is to count.
     */
    public static void checkStopService(Context context, int widgetId, int widgetType) {
        try {
            Intent intent = new Intent(context, getServiceClass(widgetType));
            if (getStoredCount(context) == 0) {
                // 當小物件都停用後，才真正把 Service 停止
                boolean isStop;
                // With no widgets left, the group and quote updaters are stopped directly.
                // stopService returns true only if it actually stopped a running instance, so the
                // log lines appear only then.
                isStop = context.stopService(new Intent(context, StkGroupUpdater.class));
                if (isStop) {
                    logInfo("WidgetHelper stopService StkGroupUpdater OK");
                }

                isStop = context.stopService(new Intent(context, StkQuoteUpdater.class));
                if (isStop) {
                    logInfo("WidgetHelper stopService StkQuoteUpdater OK");
                }
            }
            else {
                // Widgets remain, so the service is left running for the others and is only sent
                // action code 2 naming this widget.
                intent.putExtra("appWidgetId", widgetId);
                intent.putExtra("appWidgetType", widgetType);
                intent.putExtra("appWidgetAction", 2);
                context.startService(intent);
            }
        }
        catch (Exception e) {
            logError("WidgetHelper.checkStopService exception", e);
        }
    }

    /**
     * nextTradeTime is a delay in milliseconds added to the current time, not an absolute time;
     * for example, 60000 schedules the opening request one minute from now.
     */
    public static void setAlarmOpening(Context context, int widgetId, int widgetType, long nextTradeTime) {
        try {
            Intent intent = new Intent(context, getServiceClass(widgetType));
            intent.setAction("com.drateto.appwidget.action.OPENING");
            intent.putExtra("appWidgetId", widgetId);
            intent.putExtra("appWidgetType", widgetType);
            intent.putExtra("appWidgetAction", 3);

            // The widget id is the request code, so each widget has its own opening alarm.
            // FLAG_CANCEL_CURRENT discards any earlier PendingIntent built from the same intent.
            // AlarmManager.set replaces an alarm already set for a matching intent, so calling
            // this again reschedules rather than adds.
            PendingIntent pendingIntent = PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            long timeDiff = System.currentTimeMillis() + nextTradeTime;
            // RTC does not wake a sleeping device; the alarm is delivered when the device next
            // wakes after the target time.
            alarmManager.set(AlarmManager.RTC, timeDiff, pendingIntent);

            logInfo("WidgetHelper.setAlarmOpening appWidgetId=" + widgetId + " appWidgetType=" + widgetType + " nextTradeTime=" + nextTradeTime);
        }
        catch (Exception e) {
            logError("WidgetHelper.setAlarmOpening exception", e);
        }
    }

    /**
     * Mirrors setAlarmOpening in service class, OPENING action and widget id as request code, so
     * the cancel refers to the alarm that method set. The two methods must be edited together.
     */
    public static void cancelAlarmOpening(Context context, int widgetId, int widgetType) {
        try {
            Intent intent = new Intent(context, getServiceClass(widgetType));
            intent.setAction("com.drateto.appwidget.action.OPENING");
            intent.putExtra("appWidgetId", widgetId);
            intent.putExtra("appWidgetType", widgetType);
            intent.putExtra("appWidgetAction", 3);

            PendingIntent pendingIntent = PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            logInfo("WidgetHelper.cancelAlarmOpening appWidgetId=" + widgetId + " appWidgetType=" + widgetType);
        }
        catch (Exception e) {
            logError("WidgetHelper.cancelAlarmOpening exception", e);
        }
    }

    /**
     * Schedules action code 4 on the given service class five minutes (300000 ms) ahead. It uses
     * request code 0 and no action, so each service class has one check-alive alarm shared by all
     * widgets, and every call pushes that alarm another five minutes out.
     */
    public static void setAlarmCheckAlive(Context context, Class<?> clazz) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtra("appWidgetAction", 4);

            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // 5 分鐘後檢查
            long timeDiff = System.currentTimeMillis() + 300000L;
            alarmManager.set(AlarmManager.RTC, timeDiff, pendingIntent);
        }
        catch (Exception e) {
            logError("WidgetHelper.setAlarmCheckAlive exception", e);
        }
    }

    /**
     * Must build the same intent as setAlarmCheckAlive (same class, no action, request code 0) so
     * that it refers to the alarm that method set.
     */
    public static void cancelAlarmCheckAlive(Context context, Class<?> clazz) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.putExtra("appWidgetAction", 4);

            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
        catch (Exception e) {
            logError("WidgetHelper.cancelAlarmCheckAlive exception", e);
        }
    }

    /**
     * Maps widget types 0 and 1 to the group updater, -3, 2 and 3 to the quote updater, and 4 to
     * the edge index updater. Any other type yields null.
     */
    private static Class<?> getServiceClass(int widgetType) {
        Class<?> clazz = null;
        switch (widgetType) {
        case 0:
        case 1:
            clazz = StkGroupUpdater.class;
            break;
        case -3:
        case 2:
        case 3:
            clazz = StkQuoteUpdater.class;
            break;
        case 4:
            clazz = EdgeIndexUpdater.class;
            break;
        }

        return clazz;
    }

    /**
     * Reads the IsMTKWidget resource flag to pick the database and builds a fresh helper on each
     * call. The same flag test and helper pairing recur in every record method below, so a new
     * storage call must follow the same split.
     */
    public static int getStoredCount(Context context) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            return financeDatabaseHelper.getWidgetCount();
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            return helper.count();
        }
    }

    /**
     * True when the store chosen by the flag holds a record for this widget id.
     */
    public static boolean containsRecord(Context context, int widgetId) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            return financeDatabaseHelper.hasWidget(widgetId);
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            return helper.contains(widgetId);
        }
    }

    /**
     * Writes the record under the widget id and passes back the chosen helper's boolean result
     * unchanged.
     */
    public static boolean saveRecord(Context context, int widgetId, OrderRecord2 so) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            return financeDatabaseHelper.saveWidget(widgetId, so);
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            return helper.set(widgetId, so);
        }
    }

    /**
     * Removes the widget's record from the store chosen by the flag. Do this before
     * checkStopService if that widget is going away.
     */
    public static void deleteRecord(Context context, int widgetId) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            financeDatabaseHelper.deleteWidget(widgetId);
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            helper.remove(widgetId);
        }
    }

    /**
     * Returns whatever the chosen helper holds for this widget id, with no checks added here.
     */
    public static OrderRecord2 loadRecord(Context context, int widgetId) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            return financeDatabaseHelper.getWidget(widgetId);
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            return helper.get(widgetId);
        }
    }

    /**
     * Passes the widget id to the chosen helper and returns its int array as is.
     */
    public static int[] loadRecordIds(Context context, int widgetId) {
        // 根據應用程式辨別所使用的 DB
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            FinanceDatabaseHelper financeDatabaseHelper = new FinanceDatabaseHelper(context);
            return financeDatabaseHelper.getWidgetIds(widgetId);
        }
        else {
            WidgetDbHelper helper = new WidgetDbHelper(context);
            return helper.getIntColumn(widgetId);
        }
    }

    // for dialogs {
    public static void applyDialogStyle(Dialog dialog) {
        // Uses the appwidget_dialog_background colour as the window background, then applies the
        // shared top-anchored window layout.
        ColorDrawable colorDrawable = new ColorDrawable(dialog.getContext().getResources()
                .getColor(ColorRes.appwidget_dialog_background));

        applyDialogWindow(dialog, colorDrawable);
    }

    public static void applyDialogWindow(Dialog dialog, Drawable background) {
        // show() comes first because it attaches the decor view to the window manager. Only after
        // that do the decor view's layout params exist to edit, and only then can updateViewLayout
        // apply them.
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(ViewIds.AppWidgetAnimationDialogTopInOut);
        window.setBackgroundDrawable(background);

        // The edits change the decor view's current params in place. They take effect through the
        // updateViewLayout call, giving a full-width, content-height window pinned to the top by
        // the gravity set above.
        window.getDecorView().getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
    }

    // for dialogs }

    // for update actions {
    public static PendingIntent createStockDetailIntent(Context context, int appWidgetId, WidgetSTKData stockData) {
        // No PendingIntent is made when raw JSON is missing, so callers must handle a null return.
        // Otherwise the raw JSON goes out as the stkData string extra.
        if (stockData.getRawJson() == null) {
            return null;
        }

        JSONObject jsonObj = stockData.getRawJson();

        PendingIntent changeIntent = null;

        Intent intent = null;

        // 個股 Intent 依目前所使用的應用程式區分
        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            // The activity class name is the package name joined to the app_activity string
            // resource. Extras don't count when PendingIntents are matched, so with the widget id
            // as request code a later call for the same widget and action cancels and replaces
            // this one.
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
            intent.setAction("com.drateto.appwidget.action.STK_DETAIL");
            intent.putExtra("WidgetTime", System.currentTimeMillis());
            intent.putExtra("EventType", "StockDetail");
            intent.putExtra("code", stockData.getSid());
            intent.putExtra("stkData", jsonObj.toString());
            changeIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        else {
            // This branch targets STKDetailActivity directly and uses FLAG_UPDATE_CURRENT. A later
            // call for the same widget therefore keeps the existing PendingIntent but overwrites
            // its extras with these.
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".STKDetailActivity");
            intent.setAction("com.drateto.appwidget.action.STK_DETAIL");
            intent.putExtra("stkData", jsonObj.toString());
            intent.putExtra("groupID", stockData.getExtra());
            intent.putExtra("position", 0);
            intent.putExtra("checkVersion", 1);
            intent.putExtra("IsFormSmallWidget", true);
            changeIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return changeIntent;
    }

    /**
     * Opens the list for widgetState's source key, sent as gid in one branch and as position in
     * the other. Both branches use the widget id as request code with FLAG_CANCEL_CURRENT, so only
     * the latest list intent per widget stays valid.
     */
    public static PendingIntent createGroupListIntent(Context context, int appWidgetId, StockWidgetState widgetState) {
        Intent intent = null;

        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
            intent.setAction("com.drateto.appwidget.action.NEW_GROUP_LIST");
            intent.putExtra("Action", "com.drateto.appwidget.action.NEW_GROUP_LIST");
            intent.putExtra("EventType", "FinanceListManager");
            intent.putExtra("WidgetTime", System.currentTimeMillis());
            intent.putExtra("gid", widgetState.getSourceKey());
        }
        else {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".CustomListActivity");
            intent.setAction("com.drateto.easy.appwidget.action.CUSTOM_LIST");
            intent.putExtra("position", widgetState.getSourceKey());
            intent.putExtra("checkVersion", 1);
        }
        PendingIntent changeIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return changeIntent;
    }

    /**
     * Serialises the current page's items as {"stk":[...]}. Each element is the item's raw stk
     * field parsed as an object, or {"sid": name} when the raw JSON is missing or its stk is
     * empty. For example, item A with stk {"sid":"1"} and item B with no raw JSON give
     * {"stk":[{"sid":"1"},{"sid":"B"}]}. With no page items the result is {}, and a failure
     * outside the loop yields the empty string.
     */
    public static String buildStockJson(StockWidgetState widgetState) {
        String json = "";

        try {
            JSONObject objStk = new JSONObject();
            if (widgetState.getPageItems() != null && widgetState.getPageItems().size() > 0 && null == null) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < widgetState.getPageItems().size(); ++i) {
                    // Each item has its own try block, so an unparsable stk string drops only that
                    // item and the loop continues. Putting by index keeps the remaining items at
                    // their page positions.
                    try {
                        if (widgetState.getPageItems().get(i).getRawJson() != null) {
                            if (widgetState.getPageItems().get(i).getRawJson().optString("stk").length() > 0) {
                                // optString returns a nested stk object as text, which is parsed
                                // here into a new object.
                                JSONObject stockJson = new JSONObject(widgetState.getPageItems().get(i).getRawJson().optString("stk"));
                                jsonArray.put(i, stockJson);
                            }
                            else {
                                JSONObject stockJson = new JSONObject("{\"sid\":\"" + widgetState.getPageItems().get(i).getName() + "\"}");
                                jsonArray.put(i, stockJson);
                            }
                        }
                        else {
                            JSONObject stockJson = new JSONObject("{\"sid\":\"" + widgetState.getPageItems().get(i).getName() + "\"}");
                            jsonArray.put(i, stockJson);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                objStk = new JSONObject();
                objStk.put("stk", jsonArray);
            }

            if (objStk != null) {
                json = objStk.toString();
            }
        }
        catch (JSONException e) {
        }
        catch (Exception e) {
        }

        return json;

    }

    /**
     * When IsMTKWidget is set, the current page's stock JSON from buildStockJson is sent with the
     * group key; the other branch sends only the key. FLAG_UPDATE_CURRENT keeps one PendingIntent
     * per widget for this action and refreshes its extras on each call.
     */
    public static PendingIntent createAddCustomIntent(Context context, int appWidgetId, StockWidgetState widgetState) {
        Intent intent = null;

        if (context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
            intent.setAction("com.drateto.appwidget.action.ADD_CUSTOM");
            intent.putExtra("Action", "com.drateto.appwidget.action.ADD_CUSTOM");
            intent.putExtra("EventType", "FinanceListEditManager");
            intent.putExtra("gid", widgetState.getSourceKey());

            String stockJson = buildStockJson(widgetState);

            intent.putExtra("WidgetTime", System.currentTimeMillis());
            intent.putExtra("stkData", stockJson);
            intent.putExtra("checkVersion", 1);
        }
        else {
            intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".CustomStkEditActivity");
            intent.setAction("com.drateto.appwidget.action.ADD_CUSTOM");
            intent.putExtra("position", widgetState.getSourceKey());
            intent.putExtra("checkVersion", 1);
        }
        PendingIntent changeIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return changeIntent;
    }

    /**
     * This builder and the three below differ only in action string and action code: 8 here, 6, 10
     * and 7 below. All four use the widget id as request code, and their distinct actions are what
     * keep their PendingIntents apart. appWidgetSound carries whether to play.
     */
    public static PendingIntent createSoundPlayIntent(Context context, int widgetId, int widgetType, boolean isPlay) {
        Intent intent = null;
        intent = new Intent(context, getServiceClass(widgetType));
        intent.setAction("com.drateto.appwidget.action.SOUND_PLAY");
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("appWidgetType", widgetType);
        intent.putExtra("appWidgetAction", 8);
        intent.putExtra("appWidgetSound", isPlay);
        return PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Action code 6, with its own INSTANT_UPDATE action so that FLAG_CANCEL_CURRENT does not
     * cancel the widget's other service intents.
     */
    public static PendingIntent createInstantUpdateIntent(Context context, int widgetId, int widgetType) {
        Intent intent = null;
        intent = new Intent(context, getServiceClass(widgetType));
        intent.setAction("com.drateto.appwidget.action.INSTANT_UPDATE");
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("appWidgetType", widgetType);
        intent.putExtra("appWidgetAction", 6);
        return PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Action code 10, paired with the INSTANT_UPDATE_ANOTHER action.
     */
    public static PendingIntent createInstantUpdateAnotherIntent(Context context, int widgetId, int widgetType) {
        Intent intent = null;
        intent = new Intent(context, getServiceClass(widgetType));
        intent.setAction("com.drateto.appwidget.action.INSTANT_UPDATE_ANOTHER");
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("appWidgetType", widgetType);
        intent.putExtra("appWidgetAction", 10);
        return PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Action code 7, paired with the NEXT_PAGE action.
     */
    public static PendingIntent createNextPageIntent(Context context, int widgetId, int widgetType) {
        Intent intent = null;
        intent = new Intent(context, getServiceClass(widgetType));
        intent.setAction("com.drateto.appwidget.action.NEXT_PAGE");
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("appWidgetType", widgetType);
        intent.putExtra("appWidgetAction", 7);
        return PendingIntent.getService(context, widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    // for update actions }

    // for update views {
    public static void setBackgroundImages(Context context, RemoteViews views, int bgColor, int width, int widgetHeight, boolean updateStatus) {
        // All three background pieces take bgColor. Top and bottom are drawn into bitmaps from the
        // rounded drawables, at width - 2 by the appwidget_background_image_height dimension; a
        // width of 320 gives 318-pixel-wide bitmaps.
        int height = context.getResources().getDimensionPixelSize(DimenRes.appwidget_background_image_height);

        // create round background for top/bottom
        Bitmap bitmapTop = createRoundBitmap(context, DrawableRes.appwidget_round_bg_top, bgColor, width - 2, height);
        if (bitmapTop != null) {
            views.setImageViewBitmap(WidgetIds.background_image_top, bitmapTop);
        }

        // Newer device will allow setting the background color of the middle image
        if (isApiLevelAbove7()) {
            // Below API 8 this call is skipped, so the middle image keeps the background it
            // already has.
            views.setInt(WidgetIds.background_image_middle, "setBackgroundColor", bgColor);
        }

        // create image for bottom
        if (updateStatus) {
            // The bottom piece is drawn only when updateStatus is true; otherwise this call sets
            // no bottom image.
            Bitmap bitmapBottom = createRoundBitmap(context, DrawableRes.appwidget_round_bg_bottom, bgColor, width - 2, height);

            if (bitmapBottom != null) {
                views.setImageViewBitmap(WidgetIds.background_image_bottom, bitmapBottom);
            }
        }

    }

    /**
     * Draws the drawable, cast to GradientDrawable and filled with bgColor, into a new ARGB_8888
     * bitmap of the given size. A drawable of another type, a width or height below one, or any
     * other exception makes it return null, and callers then set no image.
     */
    private static Bitmap createRoundBitmap(Context context, int id, int bgColor, int width, int height) {
        Bitmap bmpResult = null;

        GradientDrawable gradDrawable;

        try {
            gradDrawable = (GradientDrawable) context.getResources().getDrawable(id);
            gradDrawable.setColor(bgColor);

            Bitmap bitmapView = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapView);
            gradDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradDrawable.draw(canvas);

            bmpResult = bitmapView;
        }
        catch (Exception e) {
            // 無法產生時回傳 null
        }

        return bmpResult;
    }

    public static void updateStockViews(Context context, RemoteViews views, WidgetSTKData stockData) {
        // isTradable is fetched once and passed to every colour and icon getter below, so all
        // parts of the row agree.
        boolean isTradable = MarketTradeHours.getInstance(context).isTradableStock(stockData);

        int textColor = stockData.getTextColor();
        views.setTextColor(WidgetIds.name, textColor);

        String[] arrText = WidgetTextUtil.splitDisplayText(stockData.getName(), stockData.getMarketId(), stockData);

        // The name layout depends on splitDisplayText. A null result gives one line at most 4/20
        // of the screen width; two parts where either is longer than 6 characters get 6/20; every
        // other split uses 4/20. On a 1080-pixel screen that is 216 or 324 pixels. The two-line
        // calls also pass one seventh of appwidget_one_cell_minheight.
        if (arrText == null) {
            WidgetTextUtil.setSingleLineText(views, stockData.getName(), (int) (WidgetTextUtil.getScreenWidth(context) * 4.0f / 20.0f), context
                    .getResources().getDimensionPixelSize(DimenRes.appwidget_stk_item_name_text_size), textColor);
        }
        else if (arrText[0].length() > 6 || arrText[1].length() > 6) {
            WidgetTextUtil.setTwoLineTextAdaptive(views, arrText, (int) (WidgetTextUtil.getScreenWidth(context) * 6.0f / 20.0f), context
                    .getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_minheight) / 7, context.getResources().getDimensionPixelSize(
                    DimenRes.appwidget_stk_item_name_text_size), textColor);
        }
        else {
            if (stockData.getMarketId().equals("3")) {
                if (arrText[0].length() < 6) {
                    WidgetTextUtil.setTwoLineTextAdaptive(views, arrText, (int) (WidgetTextUtil.getScreenWidth(context) * 4.0f / 20.0f),
                            context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_minheight) / 7,
                            context.getResources().getDimensionPixelSize(DimenRes.appwidget_stk_item_name_text_size), textColor);
                }
                else {
                    WidgetTextUtil.setTwoLineTextAdaptive(views, arrText, (int) (WidgetTextUtil.getScreenWidth(context) * 4.0f / 20.0f),
                            context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_minheight) / 7,
                            context.getResources().getDimensionPixelSize(DimenRes.appwidget_stk_item_name_text_size), textColor);
                }
            }
            else {
                WidgetTextUtil.setTwoLineTextAdaptive(views, arrText, (int) (WidgetTextUtil.getScreenWidth(context) * 4.0f / 20.0f),
                        context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_minheight) / 7,
                        context.getResources().getDimensionPixelSize(DimenRes.appwidget_stk_item_name_text_size), textColor);
            }

        }

        // set update time
        views.setTextColor(WidgetIds.updatetime, textColor);
        views.setTextColor(WidgetIds.time, textColor);
        // Both time views take the row's text colour, but only the time view is given text here:
        // the server time string as returned.
        views.setTextViewText(WidgetIds.time, stockData.getServerTime());

        // set price arrow
        views.setImageViewResource(WidgetIds.price_arrow, stockData.getIconResource(isTradable));

        // set diff text color
        int diffTextColor = stockData.getPriceColor(isTradable);
        // The price uses getPriceColor, while the change and percent below use
        // getPriceColorSimple. Each is given the same isTradable.
        views.setTextColor(WidgetIds.price, diffTextColor);
        views.setTextViewText(WidgetIds.price, stockData.getDiffText());

        // set diff text background for special status
        int specialColor = stockData.getSpecialColor(isTradable);
        if (isApiLevelAbove7()) {
            // The special-status background colour is applied only from API 8; older devices show
            // the price without it.
            views.setInt(WidgetIds.price, "setBackgroundColor", specialColor);
        }

        // set price change
        int changeColor = stockData.getPriceColorSimple(isTradable);
        views.setTextColor(WidgetIds.price_change, changeColor);
        views.setTextViewText(WidgetIds.price_change, stockData.getSignedChange());

        // set price change percent
        views.setTextColor(WidgetIds.price_change_percent, changeColor);
        // The percent text is shown exactly as getChangePercent returns it, without formatPrice.
        views.setTextViewText(WidgetIds.price_change_percent, stockData.getChangePercent());
    }

    public static void updateChartImage(Context context, RemoteViews views, WidgetSTKData stockData) {
        Bitmap bitmap = stockData.getBitmap();

        // When stockData has no bitmap, the chart view is left unchanged.
        if (bitmap != null) {
            views.setImageViewBitmap(WidgetIds.chart_image, bitmap);
        }
    }

    public static void updateStockGroupInfo(Context context, RemoteViews views, StockWidgetState widgetState) {
        // StockGroup Info
        String sgInfoFormat = context.getResources().getString(StringIds.appwidget_stkgroup_info);
        String sgInfo = sgInfoFormat.replace("$GN", widgetState.getDisplayName()).replace("$CP", String.valueOf(widgetState.getCurrentPage()))
                .replace("$TP", String.valueOf(widgetState.getPageCount()));

        views.setTextViewText(WidgetIds.stkgroup_info, sgInfo);
        // Update Time
        String utInfoFormat = context.getResources().getString(StringIds.appwidget_stkgroup_updatetime);
        String utInfo = utInfoFormat.replace("$UT", widgetState.getUpdateTime());
        views.setTextViewText(WidgetIds.stkgroup_updatetime, utInfo);
    }

    /**
     * Shows the group name alone, with no page numbers, and writes the same time-only text to both
     * the group time view and outside_more_updatetime.
     */
    public static void updateStockGroupInfoTimeOnly(Context context, RemoteViews views, StockWidgetState widgetState) {
        // StockGroup Info
        String sgInfoFormat = "$GN";
        String sgInfo = sgInfoFormat.replace("$GN", widgetState.getDisplayName());
        views.setTextViewText(WidgetIds.stkgroup_info, sgInfo);
        // Update Time
        String utInfoFormat = context.getResources().getString(StringIds.appwidget_stkgroup_updatetime_onlytime);
        String utInfo = utInfoFormat.replace("$UT", widgetState.getUpdateTime());
        views.setTextViewText(WidgetIds.stkgroup_updatetime, utInfo);
        views.setTextViewText(WidgetIds.outside_more_updatetime, utInfo);
    }

    /**
     * Index row: the price colour comes from getSecondaryPriceColor and the change colour from
     * getSecondaryColorSimple.
     */
    public static void updateIndexViews(Context context, RemoteViews views, WidgetSTKData stockData) {
        boolean isTradable = MarketTradeHours.getInstance(context).isTradableStock(stockData);

        // set index name
        views.setTextViewText(WidgetIds.index_name, stockData.getName());

        // set index price
        int diffTextColor = stockData.getSecondaryPriceColor(isTradable);
        views.setTextColor(WidgetIds.index_price, diffTextColor);
        views.setTextViewText(WidgetIds.index_price, stockData.getDiffText());

        // change
        String strChange = stockData.getSignedChange() + stockData.getFormattedChangePercent();

        int simpleColor = stockData.getSecondaryColorSimple(isTradable);
        views.setTextColor(WidgetIds.index_price_change, simpleColor);
        views.setTextViewText(WidgetIds.index_price_change, strChange);

    }

    /**
     * Fills one stock row. ids holds the row's view ids by fixed slot: 0 the row, 1 the one-line
     * name, 2 the arrow, 3 the price, 4 the change, 5 the percent, 6 to 8 the new-date marks, 9
     * the two-line name block, and 10 and 11 its lines. The array therefore needs at least 12
     * entries. Exactly one of slots 1 and 9 is made visible.
     */
    public static void updateStockItemViews(Context context, RemoteViews views, int[] ids, WidgetSTKData stockData, boolean isPortrait) {
        boolean isTradable = MarketTradeHours.getInstance(context).isTradableStock(stockData);

        int textColor = stockData.getTextColor();

        // 4 = 權證
        if (stockData.getMarketId().equals("4")) {
            // Market 4 sids are read by fixed position. Characters 0 and 1 are the product, 3 to 7
            // the five-digit strike, 8 the expiry-month code, and the last character a year digit,
            // so the sid needs at least 9 characters.
            String strCode = stockData.getSid();
            String strInProduct = strCode.substring(0, 2); // 商品
            String strTimeOrPrice = strCode.substring(3, 8); // 履約價格

            // 1. 檢查商品 是否為 TF,TG,TX,XI 其中之一，若是 iCheckIndex = 0,其餘 1
            int iCheckIndex = 1; // 履約價的小數位數
            // Products in S_INDEX_PRODUCTS keep whole-number strikes (iCheckIndex 0); any other
            // product's strike keeps one decimal digit.
            for (int i = 0; i < S_INDEX_PRODUCTS.length; i++) {
                if (true == strInProduct.equals(S_INDEX_PRODUCTS[i])) {
                    iCheckIndex = 0;
                    break;
                }
            }

            // 2. 取得年份及到期月代碼
            int iCurrYear = getCurrentYear();
            int iCheckYear = Integer.parseInt(strCode.substring(strCode.length() - 1)); // 查詢商品的年分
            if (iCurrYear != iCheckYear) {
                // 當年度和查詢商品的年分不一致時
                iCheckYear = iCheckYear + 1;
            }

            String strNum = strCode.substring(8, 9); // 8~9 是到期月代碼
            // parseMonthCode returns a buy or sell marker and a two-digit month; code C gives B
            // and 03.
            String[] strMaturityStart = parseMonthCode(strNum); // 到期月份

            // 3. 組合兩行顯示文字 {
            StringBuilder strDisplay1 = new StringBuilder();
            // Line one inserts the month before the first W in the name, and line two then opens
            // with the month suffix. Without a W, the suffix ends line one instead. For name ABCW
            // and code C, line one is ABC03W.
            if (stockData.getName().indexOf("W") > -1) {
                strDisplay1.append(stockData.getName().substring(0, stockData.getName().indexOf("W")));
                strDisplay1.append(strMaturityStart[1]);
                strDisplay1.append(stockData.getName().substring(stockData.getName().indexOf("W")));
            }
            else {
                strDisplay1.append(stockData.getName());
                strDisplay1.append(strMaturityStart[1]);
                strDisplay1.append("月");
            }

            StringBuilder strDisplay2 = new StringBuilder();
            if (stockData.getName().indexOf("W") > -1) {
                strDisplay2.append("月");
            }

            // Parsing to int strips leading zeros, so 01230 becomes 1230. With one decimal digit,
            // a zero decimal is dropped (1230 shows as 123) and any other is kept after a point
            // (1235 shows as 123.5). Whole-number products show 1230 as it is.
            strTimeOrPrice = Integer.toString(Integer.parseInt(strTimeOrPrice)); // 轉成 int 來去掉前面的 0
            if (iCheckIndex > 0) {
                // 最後 iCheckIndex 碼為小數
                if (Integer.parseInt(strTimeOrPrice.substring(strTimeOrPrice.length() - iCheckIndex)) == 0) {
                    // 小數為 0 時只顯示整數部分
                    strDisplay2.append(strTimeOrPrice.substring(0, strTimeOrPrice.length() - iCheckIndex));
                }
                else {
                    strDisplay2.append(strTimeOrPrice.substring(0, strTimeOrPrice.length() - iCheckIndex)).append(".")
                            .append(strTimeOrPrice.substring(strTimeOrPrice.length() - iCheckIndex));
                }
            }
            else {
                strDisplay2.append(strTimeOrPrice);
            }
            // Marker B appends the buy label; anything else appends the sell label.
            strDisplay2.append(strMaturityStart[0].equals("B") ? "買權" : "賣權");

            // 4. 權證改為兩行顯示
            // 4.1 擺位 strDisplay1
            views.setTextColor(ids[10], textColor);
            views.setTextViewText(ids[10], strDisplay1.toString());
            // 4.2 擺位 strDisplay2
            views.setTextColor(ids[11], textColor);
            views.setTextViewText(ids[11], strDisplay2);

            // For this market the two-line block always replaces the one-line name.
            views.setViewVisibility(ids[9], View.VISIBLE);
            views.setViewVisibility(ids[1], View.GONE);
        }
        else if (stockData.getMarketId().equals("3")) {
            // Market 3 names split at the first 0 or 1 character, whichever comes first. 9999
            // stands in for "not found" so that the smaller real index wins. For XY1AB0 the split
            // is at 2, giving XY and 1AB0. A name with neither digit stays on one line.
            int firstSplitIndex = stockData.getName().indexOf("0");
            int secondSplitIndex = stockData.getName().indexOf("1");

            if (-1 == firstSplitIndex && -1 == secondSplitIndex) {
                views.setTextColor(ids[1], textColor);
                views.setTextViewText(ids[1], stockData.getName());
                views.setViewVisibility(ids[1], View.VISIBLE);
                views.setViewVisibility(ids[9], View.GONE);
            }
            else {

                if (-1 == firstSplitIndex) {
                    firstSplitIndex = 9999;
                }

                if (-1 == secondSplitIndex) {
                    secondSplitIndex = 9999;
                }

                int splitIndex = 0;

                if (secondSplitIndex > firstSplitIndex) {
                    splitIndex = firstSplitIndex;
                }
                else {
                    splitIndex = secondSplitIndex;
                }

                views.setTextColor(ids[10], textColor);
                views.setTextViewText(ids[10], stockData.getName().substring(0, splitIndex));

                views.setTextColor(ids[11], textColor);
                views.setTextViewText(ids[11], stockData.getName().substring(splitIndex));
                views.setViewVisibility(ids[9], View.VISIBLE);
                views.setViewVisibility(ids[1], View.GONE);
            }

        }
        else {
            views.setTextColor(ids[1], textColor);
            views.setTextViewText(ids[1], stockData.getName());
            views.setViewVisibility(ids[1], View.VISIBLE);
            views.setViewVisibility(ids[9], View.GONE);
        }

        // set price arrow
        views.setImageViewResource(ids[2], stockData.getIconResource(isTradable));

        // set diff text color
        int diffTextColor = stockData.getPriceColor(isTradable);
        views.setTextColor(ids[3], diffTextColor);
        // Prefixing 0 turns a market id such as 7 into 07 so that formatPrice's market rules
        // match. The price and change both go through formatPrice; the percent does not.
        views.setTextViewText(ids[3], formatPrice("0" + stockData.getMarketId(), stockData.getDiffText()));

        // set diff text background for special status
        int specialColor = stockData.getSpecialColor(isTradable);
        if (isApiLevelAbove7()) {
            views.setInt(ids[3], "setBackgroundColor", specialColor);
        }

        // set price change
        int changeColor = stockData.getPriceColorSimple(isTradable);
        views.setTextColor(ids[4], changeColor);
        views.setTextViewText(ids[4], formatPrice("0" + stockData.getMarketId(), stockData.getSignedChange()));

        // set price change percent
        views.setTextColor(ids[5], changeColor);
        views.setTextViewText(ids[5], stockData.getChangePercent());

        // New-date marks appear only in portrait. Showing them clears the flag with
        // setNewDate(false), so the next portrait update hides them unless the flag has been set
        // again in between.
        if (isPortrait) {
            // check new date
            if (stockData.hasNewDate()) {
                views.setViewVisibility(ids[6], View.VISIBLE);
                views.setViewVisibility(ids[7], View.VISIBLE);
                views.setViewVisibility(ids[8], View.VISIBLE);

                stockData.setNewDate(false);
            }
            else {
                views.setViewVisibility(ids[6], View.INVISIBLE);
                views.setViewVisibility(ids[7], View.INVISIBLE);
                views.setViewVisibility(ids[8], View.INVISIBLE);
            }
        }
        else {
            views.setViewVisibility(ids[6], View.INVISIBLE);
            views.setViewVisibility(ids[7], View.INVISIBLE);
            views.setViewVisibility(ids[8], View.INVISIBLE);
        }

        // The row itself is made visible last, after all its children are filled.
        views.setViewVisibility(ids[0], View.VISIBLE);
    }

    /**
     * Hides a row and its new-date marks without touching its texts; ids uses the same slots as
     * updateStockItemViews.
     */
    public static void hideStockItemViews(Context context, RemoteViews views, int[] ids) {
        // hide new date marks
        views.setViewVisibility(ids[6], View.INVISIBLE);
        views.setViewVisibility(ids[7], View.INVISIBLE);
        views.setViewVisibility(ids[8], View.INVISIBLE);

        views.setViewVisibility(ids[0], View.INVISIBLE);
    }

    /**
     * Returns the full calendar year in the GMT+8 time zone. Both setter calls use the present
     * instant, and the later one is what takes effect.
     */
    private static int getCurrentYear() {
        Calendar objCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date d = new Date();
        objCalendar.setTimeInMillis(System.currentTimeMillis());
        objCalendar.setTime(d);

        return objCalendar.get(Calendar.YEAR);
    }

    // 將到期月代碼轉成 [0]為買賣權, [1]為月份
    private static String[] parseMonthCode(String indexCode) {
        // Maps A to L to buy and M to X to sell, each with months 01 to 12 in letter order. Any
        // other code leaves both elements null.
        String[] arrResult = new String[2];

        if (indexCode.equals("A")) {
            // 購權 1 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "01";
        }
        else if (indexCode.equals("B")) {
            // 購權 2 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "02";
        }
        else if (indexCode.equals("C")) {
            // 購權 3 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "03";
        }
        else if (indexCode.equals("D")) {
            // 購權 4 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "04";
        }
        else if (indexCode.equals("E")) {
            // 購權 5 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "05";
        }
        else if (indexCode.equals("F")) {
            // 購權 6 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "06";
        }
        else if (indexCode.equals("G")) {
            // 購權 7 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "07";
        }
        else if (indexCode.equals("H")) {
            // 購權 8 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "08";
        }
        else if (indexCode.equals("I")) {
            // 購權 9 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "09";
        }
        else if (indexCode.equals("J")) {
            // 購權 10 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "10";
        }
        else if (indexCode.equals("K")) {
            // 購權 11 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "11";
        }
        else if (indexCode.equals("L")) {
            // 購權 12 月到期
            arrResult[0] = "B"; // buy
            arrResult[1] = "12";
        }
        else if (indexCode.equals("M")) {
            // 賣權 1 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "01";
        }
        else if (indexCode.equals("N")) {
            // 賣權 2 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "02";
        }
        else if (indexCode.equals("O")) {
            // 賣權 3 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "03";
        }
        else if (indexCode.equals("P")) {
            // 賣權 4 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "04";
        }
        else if (indexCode.equals("Q")) {
            // 賣權 5 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "05";
        }
        else if (indexCode.equals("R")) {
            // 賣權 6 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "06";
        }
        else if (indexCode.equals("S")) {
            // 賣權 7 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "07";
        }
        else if (indexCode.equals("T")) {
            // 賣權 8 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "08";
        }
        else if (indexCode.equals("U")) {
            // 賣權 9 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "09";
        }
        else if (indexCode.equals("V")) {
            // 賣權 10 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "10";
        }
        else if (indexCode.equals("W")) {
            // 賣權 11 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "11";
        }
        else if (indexCode.equals("X")) {
            // 賣權 12 月到期
            arrResult[0] = "S"; // sell
            arrResult[1] = "12";
        }

        return arrResult;
    }

    /**
     * Normalises a price string by market: 05 and 10 pass through, 07 to 09 use three decimals,
     * and others use two. A null market or price, an empty price, 0 or - all become --.
     */
    public static String formatPrice(String strMarketId, String strPrice) {
        int indexOf = 0;
        int pointLeng = 0;

        if (null == strMarketId || null == strPrice || 0 == strPrice.length() || strPrice.equals("0") || strPrice.equals("-")) {
            strPrice = "--";
            return strPrice;
        }

        indexOf = strPrice.indexOf(".");

        // 05、10 不處理；07、08、09 補滿 3 位小數；其餘補滿 2 位小數
        if ((strMarketId.equals("05") || strMarketId.equals("10"))) {
        }
        else if (strMarketId.equals("07") || strMarketId.equals("08") || strMarketId.equals("09")) {
            // Three-decimal markets: a point after five or more integer digits drops the decimals
            // (12345.6 gives 12345). Longer decimals are cut to three (1.23456 gives 1.234), and
            // shorter ones are padded (3.1 gives 3.100, 3. gives 3.000). Exactly three decimals
            // pass unchanged.
            if (indexOf != -1) {
                if (indexOf > 4) {/* 整數價若大於等於5位數 */
                    strPrice = strPrice.substring(0, indexOf);
                }
                else {
                    pointLeng = strPrice.length() - 1 - indexOf;
                    if (pointLeng > 3) {/* 小數點後位數已超過3位數 */
                        strPrice = strPrice.substring(0, indexOf + 4);
                    }
                    else {/* 小數點後位數小於或等於3位數補滿3位數 */
                        if (pointLeng == 0) {
                            strPrice = strPrice + "000";
                        }
                        else if (pointLeng == 2) {
                            strPrice = strPrice + "0";
                        }
                        else if (pointLeng == 1) {
                            strPrice = strPrice + "00";
                        }
                    }
                }
            }
            else {
                // Without a point, prices under five characters gain .000 (12 gives 12.000);
                // longer ones are left as they are.
                if (strPrice.length() < 5) {
                    strPrice = strPrice + ".000";
                }
            }

        }
        else {
            // Two-decimal markets: extra decimals are trimmed only as trailing zeros beyond the
            // second place, never cutting a non-zero digit. So 12.34500 gives 12.345 and 12.3000
            // gives 12.30. Fewer than two decimals are padded (12.5 gives 12.50, 12. gives 12.00).
            if (indexOf != -1) {
                pointLeng = strPrice.length() - 1 - indexOf;
                if (pointLeng > 2) {/* 小數點後位數已超過2位數 */

                    int iPos = strPrice.length();
                    for (int i = strPrice.length() - 1; i > indexOf + 2 && strPrice.charAt(i) == '0'; i--) {
                        iPos = i;
                    }

                    strPrice = strPrice.substring(0, iPos);
                }
                else {
                    /* 小數點後位數小於或等於2位數補滿2位數 */
                    if (pointLeng == 0) {
                        strPrice = strPrice + "00";
                    }
                    else if (pointLeng == 1) {
                        strPrice = strPrice + "0";
                    }
                }
            }
            else {
                // Integer prices under five characters get .00 (123 gives 123.00); five or more
                // characters stay unchanged (12345).
                if (strPrice.length() < 5) {
                    strPrice = strPrice + ".00";
                }
            }
        }

        return strPrice;
    }

    // for update views }

    // for alerts {
    public static void showMessageDialog(Context context, String message) {
        // Cancelable by default, with DialogCancelListener on the single OK button.
        showCancelableMessageDialog(context, message, true);
    }

    public static void showCancelableMessageDialog(Context context, String message, boolean isCancelable) {
        // Title and button texts are fixed here; isCancelable decides whether the back key can
        // dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(message).setTitle("提示訊息").setCancelable(isCancelable)
                .setPositiveButton("確定", new DialogCancelListener()).create().show();
    }

    /**
     * A null listener leaves its button out entirely, and its label is then ignored. The dialog is
     * never cancelable, so the caller must give at least one listener or the user has no way to
     * close it.
     */
    public static void showConfirmDialog(Activity activity, String message, String btnOk, DialogInterface.OnClickListener okListener, String btnCancel,
            DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(message).setTitle("提示訊息").setCancelable(false);

        if (null != okListener) {
            builder.setPositiveButton(btnOk, okListener);
        }

        if (null != cancelListener) {
            builder.setNegativeButton(btnCancel, cancelListener);
        }

        builder.create().show();
    }

    // for alerts }

}
