package com.drateto.function.classical;

/**
 * Exposes a single count through getCount.
 */
public interface ValueSource {
  public int getCount();
}
