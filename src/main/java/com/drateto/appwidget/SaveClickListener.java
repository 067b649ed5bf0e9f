/*
 * Dialog button handler that asks WidgetConfig for an OrderRecord2 and saves it only when one is
 * returned. A null record means nothing is saved.
 */
package com.drateto.appwidget;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.record.OrderRecord2;

class SaveClickListener implements DialogInterface.OnClickListener {
   final WidgetConfig config;

   SaveClickListener(WidgetConfig widgetConfig) {
      this.config = widgetConfig;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      OrderRecord2 record = this.config.buildRecord();
      if(record != null) {
         this.config.saveRecord(record);
      }

   }
}
