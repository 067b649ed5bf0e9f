package com.drateto.function.classical;

/**
 * Exposes the current page index through getCurrentPage.
 */
public interface ValueSource {
  public int getCurrentPage();
}
