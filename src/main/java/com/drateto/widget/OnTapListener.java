package com.drateto.widget;

/**
 * Callback for a single tap; no position is passed.
 */
public interface OnTapListener {
  public void onTap();
}
