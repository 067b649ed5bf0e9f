package com.drateto.appwidget.media;

import android.content.Context;

import com.drateto.appwidget.WidgetPreferences;

import java.io.FileOutputStream;

/**
 * Writes the widget's files into the app's private file area.
 */
public class ConfigFileWriter {

    public static boolean writeFile(Context context, String name, byte[] data) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Stores the refresh settings the widgets run with, as "rate,manual".
     */
    public static boolean writeConfig(Context context) {
        String config = (WidgetPreferences.refreshIntervalMillis / 1000) + "," + WidgetPreferences.manualRefresh;
        return writeFile(context, "widget.config", config.getBytes());
    }
}
