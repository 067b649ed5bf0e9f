/*
 * On click, opens a color picker seeded with the item's theme mode and color. When the user
 * confirms, ColorSelectBridge writes the choice back into the item and repaints the text view.
 */
package com.drateto.appwidget;

import android.view.View;
import android.widget.TextView;

class ColorPickClickListener implements View.OnClickListener {
   final WidgetConfig config;
   final ColorItem colorItem;
   final TextView textView;

   ColorPickClickListener(WidgetConfig widgetConfig, ColorItem item, TextView view) {
      this.config = widgetConfig;
      this.colorItem = item;
      this.textView = view;
   }

   @Override
   public void onClick(View view) {
      // A new dialog is built for each click, so no picker state carries over from an earlier
      // pick.
      ColorPickerDialog dialog = new ColorPickerDialog(this.config);
      dialog.setTheme(this.colorItem.mode);
      dialog.setColor(this.colorItem.color);
      dialog.setListener(new ColorSelectBridge(this));
      WidgetHelper.applyDialogStyle(dialog);
   }
}
