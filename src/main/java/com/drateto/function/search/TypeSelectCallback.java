/*
 * Reports a chosen type by its position within the parallel names and codes arrays.
 */
package com.drateto.function.search;

public interface TypeSelectCallback {
  void onSelected(String[] names, String[] codes, int position);
}
