/*
 * Current data-source setting for one widget field: a key, the chosen code and name, and the
 * source type used to fill the selection dialog.
 */
package com.drateto.appwidget;

public class DataSourceItem {
   final WidgetConfig config;
   String key;
   String code;
   String name;
   WidgetDataSourceDialog.SourceType type;

   public DataSourceItem(WidgetConfig widgetConfig, String key, String code, String name, WidgetDataSourceDialog.SourceType type) {
      this.config = widgetConfig;
      this.key = key;
      this.code = code;
      this.name = name;
      this.type = type;
   }
}
