/*
 * Called with the theme mode and color a user confirmed in the picker.
 */
package com.drateto.appwidget;

public interface ColorSelectCallback {
   void onColorSelected(int theme, int color);
}
