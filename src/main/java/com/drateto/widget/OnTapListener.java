package com.drateto.widget;

/**
 * Callback for a double tap; no position is passed.
 */
public interface OnTapListener {
  public void onTap();
}
