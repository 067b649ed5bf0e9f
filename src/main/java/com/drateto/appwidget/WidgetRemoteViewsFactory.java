/*
 * Supplies the rows of a stock list app widget: each row shows a stock's name, time, price and
 * change in colors chosen by whether the stock is tradable now, and carries a fill-in intent that
 * opens a detail activity with the stocks serialized as JSON plus the row's position. Data arrives
 * by broadcast: the constructor registers a WidgetDataReceiver that overwrites stocks and the
 * display fields, and onDestroy unregisters it. When listUpdateShow is set, one extra last row
 * shows the update time and either a progress bar or a refresh button that fires an instant update
 * intent.
 */
package com.drateto.appwidget;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.drateto.appwidget.layout.WidgetTextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    /**
     * Starts empty so getCount and getViewAt can run before the first broadcast.
     */
    public WidgetSTKData[] stocks = new WidgetSTKData[0];
    public int appWidgetId;
    private BroadcastReceiver dataReceiver;
    public boolean showProgress = false;
    public boolean listUpdateShow = false;
    public JSONArray stkArray = new JSONArray();
    public Boolean showLine;
    public String updateTime;
    public int widgetType;
    public String groupPos;
    /**
     * Once an entry is built here, the IsMTKWidget branch of getViewAt stops rebuilding stkPayload
     * and keeps the first array it built.
     */
    public JSONObject stkJson = null;
    public JSONObject stkPayload;
    private int columnWidth;
    private int maxColumnWidth;

    public WidgetRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        // Throws if the creating intent carries no extras, so that intent must carry appWidgetId.
        this.appWidgetId = intent.getExtras().getInt("appWidgetId");
        this.registerReceiver();
        // Example: a 1080 px wide screen gives columnWidth 216 and maxColumnWidth 360, as the
        // casts truncate.
        this.columnWidth = (int) (WidgetTextUtil.getScreenWidth(this.context) / 5.0F);
        this.maxColumnWidth = (int) (WidgetTextUtil.getScreenWidth(this.context) / 3.0F);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Without this the context would keep delivering broadcasts to this factory after the list
        // is gone.
        this.unregisterReceiver();
    }

    // 需要显示“更多”行时多出一行
    @Override
    public int getCount() {
        // Example: 4 stocks with listUpdateShow set give 5 rows, stocks at positions 0 to 3 and
        // the refresh row at 4.
        return this.listUpdateShow ? this.stocks.length + 1 : this.stocks.length;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Positions outside 0 to getCount()-1 get null instead of a row.
        if (position >= 0 && position < this.getCount()) {
            RemoteViews rv = new RemoteViews(this.context.getPackageName(), LayoutIds.listview_all_content);
            if (position < this.stocks.length) {
                // Stock rows show the more_up part of the shared layout and hide more_down; the
                // refresh row does the reverse.
                rv.setViewVisibility(WidgetIds.more_up, View.VISIBLE);
                rv.setViewVisibility(WidgetIds.more_down, View.GONE);

                try {
                    if (this.stocks[position] != null) {
                        // isTradable is passed to every price color and background lookup below.
                        boolean isTradable = MarketTradeHours.getInstance(this.context).isTradableStock(this.stocks[position]);

                        try {
                            int i = this.stocks[position].getTextColor();
                            String[] namelines = WidgetTextUtil.splitDisplayText(this.stocks[position].getName(), 
                            		this.stocks[position].getMarketId(), this.stocks[position]);
                            // A null split gives a single line at the column width; two halves of
                            // at most 6 chars each keep that width; longer halves get three fifths
                            // of maxColumnWidth when more than 6 cells fit across the screen, else
                            // the full maxColumnWidth, which on a 1080 px screen is 216 px or 360
                            // px.
                            if (namelines == null) {
                                WidgetTextUtil.setSingleLineText(rv, this.stocks[position].getName(), this.columnWidth, 
                                		this.context.getResources().getDimensionPixelSize(DimenRes.appwidget_group_stk_item_name_text_size), i);
                            } else if (namelines[0].length() <= 6 && namelines[1].length() <= 6) {
                                WidgetTextUtil.setTwoLineTextByWidth(rv, namelines, this.columnWidth, 
                                		this.context.getResources().getDimensionPixelSize(DimenRes.appwidget_group_stk_item_name_text_size), i);
                            } else {
                                int cell = MyMTKWidgetService.calcCellCount(context, (int) WidgetTextUtil.getScreenWidth(context));
                                if (cell > 6) {
                                    WidgetTextUtil.setTwoLineTextByWidth(rv, namelines, this.maxColumnWidth * 3 / 5, this.context.getResources()
                                    .getDimensionPixelSize(DimenRes.appwidget_group_stk_item_name_text_size), i);
                                } else {
                                    WidgetTextUtil.setTwoLineTextByWidth(rv, namelines, this.maxColumnWidth, 
                                    		this.context.getResources().getDimensionPixelSize(DimenRes.appwidget_group_stk_item_name_text_size), i);
                                }
                            }

                            // The name's color also colors both time fields before i is reused for
                            // price colors.
                            rv.setTextColor(WidgetIds.updatetime, i);
                            rv.setTextColor(WidgetIds.time, i);
                            rv.setTextViewText(WidgetIds.time, this.stocks[position].getServerTime());
                            i = this.stocks[position].getPriceColor(isTradable);
                            rv.setTextColor(WidgetIds.price, i);
                            rv.setTextViewText(WidgetIds.price, this.stocks[position].getDiffText());
                            int changeBGColor = this.stocks[position].getSpecialColor(isTradable);
                            // The background goes through setInt by method name and is set only
                            // when the helper check passes.
                            if (WidgetHelper.isApiLevelAbove7()) {
                                rv.setInt(WidgetIds.price, "setBackgroundColor", changeBGColor);
                            }

                            i = this.stocks[position].getPriceColorSimple(isTradable);
                            rv.setTextColor(WidgetIds.price_change, i);
                            rv.setTextViewText(WidgetIds.price_change, this.stocks[position].getSignedChange());
                            rv.setTextColor(WidgetIds.price_change_percent, i);
                            rv.setTextViewText(WidgetIds.price_change_percent, this.stocks[position].getChangePercent());
                            // 有新数据时显示一次变动线，随后清除标记
                            if (this.showLine && this.stocks[position].hasNewDate()) {
                                rv.setViewVisibility(WidgetIds.price_change_line_01, View.VISIBLE);
                                rv.setViewVisibility(WidgetIds.price_change_line_02, View.VISIBLE);
                                rv.setViewVisibility(WidgetIds.price_change_line_03, View.VISIBLE);
                                this.stocks[position].setNewDate(false);
                            } else {
                                // INVISIBLE rather than GONE keeps the lines' space, so the row
                                // layout does not shift between renders.
                                rv.setViewVisibility(WidgetIds.price_change_line_01, View.INVISIBLE);
                                rv.setViewVisibility(WidgetIds.price_change_line_02, View.INVISIBLE);
                                rv.setViewVisibility(WidgetIds.price_change_line_03, View.INVISIBLE);
                            }

                            // 组装点击后传给目标 Activity 的股票数据
                            Intent clickItentMTK;
                            if (this.context.getResources().getBoolean(WidgetFlagRes.IsMTKWidget)) {
                                // Only when no entry exists yet; afterwards every row reuses the
                                // same payload.
                                if (this.stocks.length > 0 && this.stkJson == null) {
                                    this.stkArray = new JSONArray();

                                    for (int index = 0; index < this.stocks.length; ++index) {
                                        try {
                                            if (this.stocks[index].getRawJson() != null) {
                                                // The raw JSON's stk text is used when non-empty;
                                                // otherwise an object holding only sid set to the
                                                // stock name is built.
                                                if (this.stocks[index].getRawJson().optString("stk").length() > 0) {
                                                    this.stkJson = new JSONObject(this.stocks[index].getRawJson().optString("stk"));
                                                } else {
                                                    String stksid_str = "{\"sid\":\"" + this.stocks[index].getName() + "\"}";
                                                    this.stkJson = new JSONObject(stksid_str);
                                                }
                                            } else {
                                                String stksid_str = "{\"sid\":\"" + this.stocks[index].getName() + "\"}";
                                                this.stkJson = new JSONObject(stksid_str);
                                            }

                                            // Putting at index keeps the array aligned with stocks, so the
                                            // position extra selects the matching entry.
                                            this.stkArray.put(index, this.stkJson);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }

                                    // The payload wraps the array under the key stk, the form sent
                                    // as the stkData extra.
                                    this.stkPayload = new JSONObject();
                                    this.stkPayload.put("stk", this.stkArray);
                                }

                                clickItentMTK = new Intent();
                                // Target class is the package name, a dot, and the app_activity
                                // string resource.
                                clickItentMTK.setClassName(this.context.getPackageName(), this.context.getPackageName() + "." + 
                                this.context.getString(StringIds.app_activity));
                            } else {
                                if (this.stocks.length > 0) {
                                    this.stkArray = new JSONArray();

                                    for (int index = 0; index < this.stocks.length; ++index) {
                                        try {
                                            // Stocks without raw JSON are skipped; put at a later
                                            // index pads the gap with null, so indexes still match
                                            // positions.
                                            if (this.stocks[index].getRawJson() == null) {
                                                continue;
                                            }
                                            // This branch rebuilds the array on every row drawn,
                                            // unlike the branch above.
                                            this.stkJson = new JSONObject(this.stocks[index].getRawJson().optString("stk"));
                                            this.stkArray.put(index, this.stkJson);
                                            // Recreated after each successful entry, so it ends up
                                            // wrapping the full array; if none succeed it keeps
                                            // its earlier value.
                                            this.stkPayload = new JSONObject();
                                            this.stkPayload.put("stk", this.stkArray);
                                        } catch (JSONException jsonException) {
                                            jsonException.printStackTrace();
                                        }
                                    }
                                }

                                clickItentMTK = new Intent();
                                clickItentMTK.setClassName(this.context.getPackageName(), this.context.getPackageName() + ".STKDetailActivity");
                            }

                            String stkDataStr = this.stkPayload.toString();
                            Bundle bundleMTK = new Bundle();
                            bundleMTK.putString("stkData", stkDataStr);
                            // position tells the activity which stk entry was tapped; WidgetTime
                            // stamps each intent with the current time.
                            bundleMTK.putInt("position", position);
                            bundleMTK.putInt("checkVersion", 1);
                            clickItentMTK.putExtras(bundleMTK);
                            clickItentMTK.putExtra("WidgetTime", System.currentTimeMillis());
                            // A fill-in intent only takes effect when merged into a pending intent
                            // template set on the collection; it fires nothing by itself.
                            rv.setOnClickFillInIntent(WidgetIds.stkgroup_row, clickItentMTK);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Log.d(" Crash Exception ", " view is null?  " + (rv == null));
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // 最后一行为“更多”刷新行
                rv.setViewVisibility(WidgetIds.more_up, View.GONE);
                rv.setViewVisibility(WidgetIds.more_down, View.VISIBLE);
                // showProgress shows the progress bar in place of the refresh button.
                if (this.showProgress) {
                    rv.setViewVisibility(WidgetIds.more_progressBar1, View.VISIBLE);
                    rv.setViewVisibility(WidgetIds.more_refresh, View.GONE);
                } else {
                    rv.setViewVisibility(WidgetIds.more_progressBar1, View.GONE);
                    rv.setViewVisibility(WidgetIds.more_refresh, View.VISIBLE);
                }

                rv.setTextViewText(WidgetIds.more_updatetime, this.updateTime);
                // Tapping anywhere on the row sends an instant update for this widget id and type.
                PendingIntent instantIntent = WidgetHelper.createInstantUpdateIntent(this.context, this.appWidgetId, this.widgetType);
                rv.setOnClickPendingIntent(WidgetIds.more_row_layout, instantIntent);
            }

            return rv;
        } else {
            return null;
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null makes the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Stock rows and the refresh row share one layout, so one view type.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, and hasStableIds declares them stable.
        return (long) position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Empty: the receiver writes new data straight into this factory's fields.
     */
    @Override
    public void onDataSetChanged() {
    }

    // 注册接收股票数据广播的接收器
    private void registerReceiver() {
        // Created once and bound to this factory, so each broadcast updates these fields.
        if (this.dataReceiver == null) {
            this.dataReceiver = new WidgetDataReceiver(this);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("PassSTKDataMTK");
        // From TIRAMISU the receiver is registered not exported, so only broadcasts from this app
        // reach it; earlier versions accept only senders holding the named permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this.dataReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.dataReceiver, filter, "permission.PassSTKDataMTK", null);
        }
    }

    private void unregisterReceiver() {
        // The null check and reset make a repeat call do nothing; unregistering twice would throw
        // IllegalArgumentException.
        if (this.dataReceiver != null) {
            this.context.unregisterReceiver(this.dataReceiver);
            this.dataReceiver = null;
        }

    }
}
