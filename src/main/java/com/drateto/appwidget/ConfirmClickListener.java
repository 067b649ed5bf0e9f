/*
 * Confirm button of the color picker: passes the dialog's current theme and color to its listener,
 * if one is set, then closes the dialog either way.
 */
package com.drateto.appwidget;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final ColorPickerDialog dialog;

   ConfirmClickListener(ColorPickerDialog colorPickerDialog) {
      this.dialog = colorPickerDialog;
   }

   @Override
   public void onClick(View view) {
      if(this.dialog.listener != null) {
         this.dialog.listener.onColorSelected(this.dialog.theme, this.dialog.color);
      }

      this.dialog.dismiss();
   }
}
