/*
 * Switches the color picker between its two themes when a radio button changes: theme 0 for the
 * white button and 1 for any other id. The preview is redrawn only after both theme and color are
 * set.
 */
package com.drateto.appwidget;

import android.graphics.Color;
import android.widget.RadioGroup;

class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
   final ColorPickerDialog dialog;

   ThemeRadioListener(ColorPickerDialog colorPickerDialog) {
      this.dialog = colorPickerDialog;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // White theme keeps the current alpha with white RGB, otherwise black RGB
      if(checkedId == WidgetIds.color_theme_white) {
         this.dialog.theme = 0;
         this.dialog.color = Color.argb(Color.alpha(this.dialog.color), 255, 255, 255);
      } else {
         this.dialog.theme = 1;
         // Example: color 0x80FFFFFF becomes 0x80000000, keeping alpha 0x80.
         this.dialog.color = Color.argb(Color.alpha(this.dialog.color), 0, 0, 0);
      }

      this.dialog.updatePreview();
   }
}
