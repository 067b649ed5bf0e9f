/*
 * Callback receiving one boolean; the chart passes its moved flag after a long press.
 */
package com.drateto.widget;

public interface OnToggledListener {
  public void onToggled(boolean on);
}
