/*
 * Holds the name view of one interrelated group header row so a recycled header can reuse it.
 */
package com.drateto.function.search;

import android.widget.TextView;

class GroupViewHolder {
  TextView nameView;
  
  final StockListView page;
  
  GroupViewHolder(StockListView page) {
    this.page = page;
  }
}
