/*
 * Holds the icon and name views of one interrelated child row so a recycled row can reuse them
 * through its tag.
 */
package com.drateto.function.search;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
  ImageView icon;
  
  TextView nameView;
  
  final StockListView page;
  
  ChildViewHolder(StockListView page) {
    this.page = page;
  }
}
