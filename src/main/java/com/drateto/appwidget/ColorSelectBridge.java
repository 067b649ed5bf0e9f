/*
 * Receives a confirmed theme and color, stores them in the clicked ColorItem, then recolors the
 * text view's background fill and outline from the item's derived values.
 */
package com.drateto.appwidget;

import android.graphics.drawable.GradientDrawable;

class ColorSelectBridge implements ColorSelectCallback {
   final ColorPickClickListener parent;

   ColorSelectBridge(ColorPickClickListener clickListener) {
      this.parent = clickListener;
   }

   @Override
   public void onColorSelected(int theme, int color) {
      this.parent.colorItem.setColors(theme, color);
      // mutate() keeps the edit on this view's drawable instead of on state shared with other
      // drawables. The cast requires the background to be a GradientDrawable.
      GradientDrawable drawable = (GradientDrawable)this.parent.textView.getBackground().mutate();
      drawable.setColor(this.parent.colorItem.color);
      drawable.setStroke(this.parent.colorItem.strokeWidth, this.parent.colorItem.textColor);
      this.parent.textView.setBackgroundDrawable(drawable);
   }
}
