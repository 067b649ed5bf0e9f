/*
 * Dialog button handler that calls finish() on the WidgetConfig, whichever button index is passed.
 */
package com.drateto.appwidget;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
   final WidgetConfig config;

   FinishClickListener(WidgetConfig widgetConfig) {
      this.config = widgetConfig;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.config.finish();
   }
}
