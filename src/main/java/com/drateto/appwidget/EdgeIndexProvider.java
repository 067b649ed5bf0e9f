package com.drateto.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

import java.util.Hashtable;

/**
 * Edge panel with the index quotes of EdgeIndexUpdater, one quote per panel row (slot 1 to 4).
 * Like the news panel, its state lives in shared preferences: visibility and the pin flag.
 */
public class EdgeIndexProvider extends SlookCocktailProvider {

    static final int[][] panelIds = {
        { WidgetIds.edge_index_panel_normal_1, WidgetIds.edge_index_panel_name_1, WidgetIds.edge_index_panel_deal_1, WidgetIds.edge_index_panel_range_1,
          WidgetIds.edge_index_panel_time_1, WidgetIds.edge_index_panel_price_status_1, WidgetIds.edge_index_panel_progressbar_1,
          WidgetIds.edge_index_panel_refresh_zone_1, WidgetIds.edge_index_panel_pin_1, WidgetIds.edge_index_panel_volume_1 },
        { WidgetIds.edge_index_panel_normal_2, WidgetIds.edge_index_panel_name_2, WidgetIds.edge_index_panel_deal_2, WidgetIds.edge_index_panel_range_2,
          WidgetIds.edge_index_panel_time_2, WidgetIds.edge_index_panel_price_status_2, WidgetIds.edge_index_panel_progressbar_2,
          WidgetIds.edge_index_panel_refresh_zone_2, WidgetIds.edge_index_panel_pin_2, WidgetIds.edge_index_panel_volume_2 },
        { WidgetIds.edge_index_panel_normal_3, WidgetIds.edge_index_panel_name_3, WidgetIds.edge_index_panel_deal_3, WidgetIds.edge_index_panel_range_3,
          WidgetIds.edge_index_panel_time_3, WidgetIds.edge_index_panel_price_status_3, WidgetIds.edge_index_panel_progressbar_3,
          WidgetIds.edge_index_panel_refresh_zone_3, WidgetIds.edge_index_panel_pin_3, 0 },
        { WidgetIds.edge_index_panel_normal_4, WidgetIds.edge_index_panel_name_4, WidgetIds.edge_index_panel_deal_4, WidgetIds.edge_index_panel_range_4,
          WidgetIds.edge_index_panel_time_4, WidgetIds.edge_index_panel_price_status_4, WidgetIds.edge_index_panel_progressbar_4,
          WidgetIds.edge_index_panel_refresh_zone_4, WidgetIds.edge_index_panel_pin_4, 0 },
    };

    @Override
    public void onUpdate(Context context, SlookCocktailManager model, int[] widgets) {
        if (widgets != null) {
            for (int i = 0; i < widgets.length; i++) {
                updateWidget(context, model, widgets[i], null, true, getUpdaterClass());
            }
            startUpdater(context, getUpdaterClass(), "IntentIndexType", 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        getPreferences(context).edit().putBoolean("ShareEdgeIndexVisibile", false)
                .putInt("ShareEdgeIndexLayoutPosition", 1).commit();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        context.stopService(new Intent(context, getUpdaterClass()));
        getPreferences(context).edit().remove("ShareEdgeIndexVisibile").commit();
    }

    @Override
    public void onVisibilityChanged(Context context, int id, int visibility) {
        super.onVisibilityChanged(context, id, visibility);
        // 1 visible, 2 hidden, as on the news panel.
        if (visibility == 1 || visibility == 2) {
            getPreferences(context).edit().putBoolean("ShareEdgeIndexVisibile", visibility == 1).commit();
            startUpdater(context, getUpdaterClass(), "IntentIndexType", visibility == 1 ? 3 : 4);
        }
    }

    public static void updateWidget(Context context, SlookCocktailManager model, int widgetId, Hashtable<Integer, IndexItem> items,
            boolean forceUpdate, Class<?> updaterClass) {
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.edge_index_panel);
        boolean pinned = getPreferences(context).getBoolean("ShareEdgeIndexPin", false);
        for (int slot = 1; slot <= panelIds.length; slot++) {
            IndexItem item = items != null ? items.get(slot) : null;
            fillPanel(context, views, panelIds[slot - 1], item, pinned, updaterClass, "IntentIndexType");
        }
        model.updateCocktail(widgetId, views);
    }

    /**
     * Fills one panel row; a null item hides the row. ids: row, name, deal, range, time, price
     * status, progress, refresh zone, pin, volume (0 when the row has none).
     */
    static void fillPanel(Context context, RemoteViews views, int[] ids, IndexItem item, boolean pinned, Class<?> updaterClass, String typeExtra) {
        if (item == null) {
            views.setViewVisibility(ids[0], View.GONE);
            return;
        }
        views.setViewVisibility(ids[0], View.VISIBLE);
        views.setTextViewText(ids[1], item.name);
        views.setTextViewText(ids[2], item.deal);
        views.setTextViewText(ids[3], item.change + " " + item.changePercent);
        views.setTextViewText(ids[4], item.time);
        views.setImageViewResource(ids[5], trendIcon(item));
        views.setViewVisibility(ids[6], item.loading ? View.VISIBLE : View.INVISIBLE);
        if (ids[9] != 0) {
            views.setTextViewText(ids[9], context.getString(StringIds.edge_volume) + " " + (item.volume != null ? item.volume : ""));
        }
        views.setImageViewResource(ids[8], pinned ? DrawableRes.ic_edge_pin_pressed : DrawableRes.ic_edge_pin_normal);
        views.setOnClickPendingIntent(ids[7], serviceIntent(context, updaterClass, typeExtra, 5));
        views.setOnClickPendingIntent(ids[8], serviceIntent(context, updaterClass, typeExtra, 2));
    }

    private static int trendIcon(IndexItem item) {
        try {
            float diff = Float.parseFloat(item.deal) - Float.parseFloat(item.close);
            return diff > 0 ? DrawableRes.ic_edge_up : diff < 0 ? DrawableRes.ic_edge_down : DrawableRes.ic_edge_flat_plate;
        } catch (Exception e) {
            return DrawableRes.ic_edge_flat_plate;
        }
    }

    static PendingIntent serviceIntent(Context context, Class<?> updaterClass, String typeExtra, int type) {
        Intent intent = new Intent(context, updaterClass);
        intent.putExtra(typeExtra, type);
        return PendingIntent.getService(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static void startUpdater(Context context, Class<?> updaterClass, String typeExtra, int type) {
        Intent intent = new Intent(context, updaterClass);
        intent.putExtra(typeExtra, type);
        context.startService(intent);
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public Class<?> getUpdaterClass() {
        return EdgeIndexUpdater.class;
    }
}
