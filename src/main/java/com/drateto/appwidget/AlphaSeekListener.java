/*
 * Applies a seek bar's position to the alpha channel of the color held by a ColorPickerDialog and
 * refreshes its preview. Red, green and blue are read back from the current color, so only alpha
 * changes.
 */
package com.drateto.appwidget;

import android.graphics.Color;
import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
   final ColorPickerDialog dialog;

   AlphaSeekListener(ColorPickerDialog colorPickerDialog) {
      this.dialog = colorPickerDialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // The seek bar progress is used as the alpha channel
      this.dialog.color = Color.argb(progress, Color.red(this.dialog.color), Color.green(this.dialog.color), Color.blue(this.dialog.color));
      this.dialog.updatePreview();
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
