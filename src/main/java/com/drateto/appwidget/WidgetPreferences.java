/*
 * Holds widget settings in static fields shared by the whole process. The fields are loaded from,
 * and partly saved to, the default SharedPreferences.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferences storage for widget.
 */
public class WidgetPreferences {
  public static boolean twStockColor;
  public static boolean intStockColor;

  public static long refreshIntervalMillis;
  public static boolean manualRefresh;

  public static void readPreferences(Context context, SharedPreferences prefs) {
    // The rate is stored in seconds with a default of 30, so the default interval is 30000 ms.
    refreshIntervalMillis = prefs.getInt("widgetRefreshRate", 30) * 1000;
    manualRefresh = prefs.getBoolean("widgetManualRefresh", true);
    twStockColor = prefs.getBoolean("twStockColor", true);
    intStockColor = prefs.getBoolean("intStockColor", true);
  }
  public static void loadPreferences(Context context) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    readPreferences(context, prefs);
  }

  /**
   * Updates the static fields first, then persists them. The millisecond value is stored as whole
   * seconds, so 45500 ms is saved as 45. Each key is committed in its own edit.
   */
  public static void savePreferences(Context context, long refreshMillis, boolean manualRefresh) {
    refreshIntervalMillis = refreshMillis;
    WidgetPreferences.manualRefresh = manualRefresh;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    prefs.edit().putBoolean("widgetManualRefresh", manualRefresh).commit();
    prefs.edit().putInt("widgetRefreshRate", (int) (refreshMillis / 1000)).commit();
  }
}
