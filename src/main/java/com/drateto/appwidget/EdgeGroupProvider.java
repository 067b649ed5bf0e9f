package com.drateto.appwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

import java.util.Hashtable;

/**
 * Edge panel with the quotes of the shared stock group, four at a time in the index panel rows,
 * or a message when there is no group.
 */
public class EdgeGroupProvider extends SlookCocktailProvider {

    @Override
    public void onUpdate(Context context, SlookCocktailManager model, int[] widgets) {
        if (widgets != null && widgets.length > 0) {
            EdgeIndexProvider.startUpdater(context, EdgeGroupUpdater.class, "IntentGroupType", 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        EdgeIndexProvider.getPreferences(context).edit().putBoolean("ShareEdgeGroupVisibile", false)
                .putInt("ShareEdgeGroupItemPosition", 1).commit();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        context.stopService(new Intent(context, EdgeGroupUpdater.class));
        EdgeIndexProvider.getPreferences(context).edit().remove("ShareEdgeGroupVisibile").commit();
    }

    @Override
    public void onVisibilityChanged(Context context, int id, int visibility) {
        super.onVisibilityChanged(context, id, visibility);
        if (visibility == 1 || visibility == 2) {
            EdgeIndexProvider.getPreferences(context).edit().putBoolean("ShareEdgeGroupVisibile", visibility == 1).commit();
            EdgeIndexProvider.startUpdater(context, EdgeGroupUpdater.class, "IntentGroupType", visibility == 1 ? 3 : 4);
        }
    }

    public static void showMessage(Context context, SlookCocktailManager model, int widgetId, String message) {
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.edge_no_group_view);
        views.setTextViewText(WidgetIds.edge_no_group_view_text, message);
        model.updateCocktail(widgetId, views);
    }

    /**
     * Shows four items from the stored 1-based position; a visible panel moves on by four each
     * time unless forceUpdate is set, wrapping past the last item.
     */
    public static void showItems(Context context, SlookCocktailManager model, int widgetId, Hashtable<Integer, IndexItem> items,
            boolean forceUpdate, SharedPreferences options) {
        int position = options.getInt("ShareEdgeGroupItemPosition", 1);
        if (!forceUpdate && options.getBoolean("ShareEdgeGroupVisibile", false) && items.size() > 4) {
            position += 4;
            if (position > items.size()) {
                position = 1;
            }
            options.edit().putInt("ShareEdgeGroupItemPosition", position).commit();
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.edge_index_panel);
        for (int slot = 0; slot < EdgeIndexProvider.panelIds.length; slot++) {
            EdgeIndexProvider.fillPanel(context, views, EdgeIndexProvider.panelIds[slot], items.get(position + slot), false,
                    EdgeGroupUpdater.class, "IntentGroupType");
        }
        model.updateCocktail(widgetId, views);
    }
}
