/*
 * Click handler that closes a ColorPickerDialog without calling its listener, so the chosen color
 * is dropped.
 */
package com.drateto.appwidget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final ColorPickerDialog dialog;

   CancelClickListener(ColorPickerDialog colorPickerDialog) {
      this.dialog = colorPickerDialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
