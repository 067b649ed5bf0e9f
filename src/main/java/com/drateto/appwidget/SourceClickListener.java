/*
 * On click, opens a WidgetDataSourceDialog of the item's source type. For stocks, the item's
 * current code is passed as the title, so that row is checked and scrolled to. SourceSelectBridge
 * then receives the pick and updates the item and the text view.
 */
package com.drateto.appwidget;

import android.view.View;
import android.widget.TextView;

class SourceClickListener implements View.OnClickListener {
   final WidgetConfig config;
   final DataSourceItem sourceItem;
   final TextView textView;

   SourceClickListener(WidgetConfig widgetConfig, DataSourceItem item, TextView view) {
      this.config = widgetConfig;
      this.sourceItem = item;
      this.textView = view;
   }

   @Override
   public void onClick(View view) {
      WidgetDataSourceDialog dialog = new WidgetDataSourceDialog(this.config);
      dialog.setSourceType(this.sourceItem.type);
      if(this.sourceItem.type == WidgetDataSourceDialog.SourceType.Type_Stock) {
         dialog.setSourceTitle(this.sourceItem.code);
      }

      dialog.setListener(new SourceSelectBridge(this, dialog));
      WidgetHelper.applyDialogStyle(dialog);
   }
}
