/*
 * Row click handler of the data-source list. It reaches the dialog through the adapter, logs the
 * choice, sends the entry's code and name to the dialog's listener when one is set, and then
 * always dismisses the dialog.
 */
package com.drateto.appwidget;

import android.view.View;

class DataSourceItemClickListener implements View.OnClickListener {
   final DataSourceAdapter adapter;
   final DataSourceEntry entry;

   DataSourceItemClickListener(DataSourceAdapter sourceAdapter, DataSourceEntry sourceEntry) {
      this.adapter = sourceAdapter;
      this.entry = sourceEntry;
   }

   @Override
   public void onClick(View view) {
      WidgetHelper.logInfo("WidgetDataSourceDialog --> onSelected(" + this.entry.code + "," + this.entry.name + ")");
      if(this.adapter.dialog.listener != null) {
         this.adapter.dialog.listener.onSourceSelected(this.entry.code, this.entry.name);
      }

      this.adapter.dialog.dismiss();
   }
}
