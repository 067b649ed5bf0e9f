/*
 * Click handler that closes a WidgetDataSourceDialog without a selection, so its listener is not
 * called.
 */
package com.drateto.appwidget;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
   final WidgetDataSourceDialog dialog;

   DialogDismissListener(WidgetDataSourceDialog sourceDialog) {
      this.dialog = sourceDialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
