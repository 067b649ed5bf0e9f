package com.drateto.widget;

/**
 * Callback with no arguments, fired by the chart on a single tap.
 */
public interface OnActionListener {
  /**
   * Make an action
   */
  public void onAction();
}
