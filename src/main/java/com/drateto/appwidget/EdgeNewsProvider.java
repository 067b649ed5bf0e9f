/*
 * Edge-panel provider for the news panel that reacts to panel lifecycle events, keeps
 * shared-preference state and draws one headline at a time. Lifecycle callbacks start or stop
 * EdgeNewsUpdater with an IntentNewsType extra and set the ShareEdgeNewsVisibile flag. The static
 * updateWidget, called here and by EdgeNewsUpdater, reads the stored layout, item, visibility and
 * refresh values. When the panel is visible and the call is not forced, it advances the layout and
 * item positions, then fills the matching layout and attaches click intents. Positions are 1-based
 * and kept in the package's _preferences file shared with the updater.
 */
package com.drateto.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.drateto.appwidget.layout.NewsItem;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

import java.util.ArrayList;

public class EdgeNewsProvider extends SlookCocktailProvider {

    public EdgeNewsProvider() {
        super();
    }

    @Override
    public void onUpdate(Context context, SlookCocktailManager model, int[] widgets) {
        if (widgets != null) {
            for (int i=0; i<widgets.length; i++) {
                RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.edge_news_panel);
                // Forced draw with a null list: no headline is set, only the refresh click is
                // attached.
                updateWidget(context, model, widgets[i], null, true, getUpdaterClass());

                Intent intent = new Intent(context, getUpdaterClass());
                intent.putExtra("IntentNewsType", 1);
                // Type 1 asks the updater to schedule a fetch; starting it also runs onCreate when
                // the service is not yet running.
                context.startService(intent);

                model.updateCocktail(widgets[i], views);
            }
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Intent intent = new Intent(context, getUpdaterClass());
        // Stops the updater so it no longer posts messages once the last panel is gone, then drops
        // the visibility flag.
        context.stopService(intent);

        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.remove("ShareEdgeNewsVisibile");
        editor.commit();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // Seeds hidden state with both 1-based positions at 1 before any panel draws.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("ShareEdgeNewsVisibile", false);
        editor.putInt("ShareEdgeNewsLayoutPosition", 1);
        editor.putInt("ShareEdgeNewsItemPosition", 1);
        editor.commit();
    }

    @Override
    public void onVisibilityChanged(Context context, int id, int visibility) {
        super.onVisibilityChanged(context, id, visibility);

        // Visibility 1 sets the flag and sends type 3; visibility 2 clears it and sends type 4;
        // other values change nothing.
        if (visibility == 1) {

            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putBoolean("ShareEdgeNewsVisibile", true);
            editor.commit();

            Intent intent = new Intent(context, getUpdaterClass());
            intent.putExtra("IntentNewsType", 3);
            context.startService(intent);

        } else if (visibility == 2) {

            SharedPreferences.Editor editor = getPreferences(context).edit();
            editor.putBoolean("ShareEdgeNewsVisibile", false);
            editor.commit();

            Intent intent = new Intent(context, getUpdaterClass());
            intent.putExtra("IntentNewsType", 4);
            context.startService(intent);

        }
    }

    public static void updateWidget(Context context, SlookCocktailManager model, int widgetId, ArrayList<NewsItem> newsItems, boolean forceUpdate, Class<?> classes) {
        // Defaults apply when a key is missing, e.g. after onDisabled removes the visibility flag
        // it reads as false.
        int layoutVisible = getPreferences(context).getInt("ShareEdgeNewsLayoutPosition", 1);
        int itemPosition = getPreferences(context).getInt("ShareEdgeNewsItemPosition", 1);
        boolean visible = getPreferences(context).getBoolean("ShareEdgeNewsVisibile", false);
        boolean rotating = getPreferences(context).getBoolean("ShareEdgeNewsRefresh", false);

        RemoteViews views;
        views = new RemoteViews(context.getPackageName(), LayoutIds.edge_news_panel);

        // Positions advance only on unforced draws of a visible panel; forced draws repaint the
        // stored positions unchanged.
        if (visible && !forceUpdate) {

            // With two or more items the layout alternates 1→2→1 and the flipper shows child
            // layoutVisible-1, e.g. stored 2 becomes 1 and child 0 is shown.
            if (newsItems != null && newsItems.size() > 1) {
                layoutVisible += 1;
                if (layoutVisible > 2) {
                    layoutVisible = 1;
                }
                getPreferences(context).edit().putInt("ShareEdgeNewsLayoutPosition", layoutVisible).commit();
                int layoutVisibleNext = layoutVisible - 1;
                views.setInt(WidgetIds.edge_news_root, "setDisplayedChild", layoutVisibleNext);
            }

            if (newsItems != null) {
                // Item position cycles through the list, e.g. with 5 items 5 becomes 6 and wraps
                // to 1; an empty list also wraps to 1.
                itemPosition += 1;
                if (itemPosition > newsItems.size()) {
                    itemPosition = 1;
                }
                getPreferences(context).edit().putInt("ShareEdgeNewsItemPosition", itemPosition).commit();
            }
        }

        NewsItem newsItem = null;
        if (newsItems != null && !newsItems.isEmpty()) {
            // The stored position is 1-based; past the end of a shorter list it restarts at 1.
            if (itemPosition > newsItems.size()) {
                itemPosition = 1;
            }
            newsItem = newsItems.get(itemPosition - 1);
        }

        // With a null or empty list no text or open-article click is set; the refresh click below
        // is still attached.
        if (newsItem != null) {
            // Only layout 1 or 2 is filled; any other stored position fills neither.
            if (layoutVisible == 1) {
                views.setTextViewText(WidgetIds.edge_news_no_1, String.valueOf(itemPosition));
                // Shows month/day on the first line and hour:minute on the second.
                views.setTextViewText(WidgetIds.edge_news_date_1, String.format("%s/%s\n%s:%s", newsItem.month, newsItem.day, newsItem.hour, newsItem.minute));
                views.setTextViewText(WidgetIds.edge_news_title_1, newsItem.title);
            } else if (layoutVisible == 2) {
                views.setTextViewText(WidgetIds.edge_news_no_2, String.valueOf(itemPosition));
                views.setTextViewText(WidgetIds.edge_news_date_2, String.format("%s/%s\n%s:%s", newsItem.month, newsItem.day, newsItem.hour, newsItem.minute));
                views.setTextViewText(WidgetIds.edge_news_title_2, newsItem.title);
            }

            // ShareEdgeNewsRefresh, set by the updater on a type 5 request, swaps the refresh icon
            // for the progress bar.
            views.setViewVisibility(WidgetIds.edge_news_panel_refresh, rotating ? View.INVISIBLE : View.VISIBLE);
            views.setViewVisibility(WidgetIds.edge_news_panel_progressbar, rotating ? View.VISIBLE : View.INVISIBLE);

            Intent newsIntent = new Intent();
            // The target activity is the package name plus a class name read from a string
            // resource.
            newsIntent.setClassName(context.getPackageName(), context.getPackageName() + "." + context.getString(StringIds.app_activity));
            newsIntent.setAction("com.drateto.appwidget.action.EDGE_NEWS");

            Bundle extras = new Bundle();
            extras.putString("EventType", "NewsFrame");

            newsIntent.putExtras(extras);
            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws,
            // replacing its extras.
            PendingIntent stockIntent = PendingIntent.getActivity(context, 2, newsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            views.setOnClickPendingIntent(WidgetIds.edge_news_panel_root, stockIntent);
        }

        // Tapping the refresh zone sends type 5 to the given service class, even when no item is
        // shown.
        Intent intent = new Intent(context, classes);
        intent.putExtra("IntentNewsType", 5);
        PendingIntent refreshIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        views.setOnClickPendingIntent(layoutVisible == 1 ? WidgetIds.edge_news_panel_refresh_zone : WidgetIds.edge_news_panel_refresh_zone, refreshIntent);

        model.updateCocktail(widgetId, views);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public Class<?> getUpdaterClass() {
        return EdgeNewsUpdater.class;
    }

}
