/*
 * Holds a label with a theme mode and color, and derives the outline color and width that
 * ColorSelectBridge applies to a swatch background.
 */
package com.drateto.appwidget;

public class ColorItem {
   final WidgetConfig config;
   String label;
   int mode;
   int color;
   int textColor;
   int strokeWidth;

   public ColorItem(WidgetConfig widgetConfig, String label, int mode, int color) {
      this.config = widgetConfig;
      this.label = label;
      this.setColors(mode, color);
   }

   public void setColors(int mode, int color) {
      this.mode = mode;
      this.color = color;
      // White stroke for the dark theme, black otherwise
      this.textColor = mode == 1?-1:-16777216;
      this.strokeWidth = 2;
   }
}
