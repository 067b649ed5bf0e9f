/*
 * One row of the data-source list. label is the displayed text; code and name are what a selection
 * reports to the dialog's listener.
 */
package com.drateto.appwidget;

class DataSourceEntry {
   final WidgetDataSourceDialog dialog;
   String label;
   String code;
   String name;

   public DataSourceEntry(WidgetDataSourceDialog sourceDialog, String label, String code, String name) {
      this.dialog = sourceDialog;
      this.label = label;
      this.code = code;
      this.name = name;
   }
}
