/*
 * Holds one type row's name and arrow views so a recycled row can reuse them through its tag.
 */
package com.drateto.function.search;

import android.widget.ImageView;
import android.widget.TextView;

class TypeViewHolder {
  ImageView arrowView;
  
  TextView nameView;
  
  final StockListView page;
  
  TypeViewHolder(StockListView page) {
    this.page = page;
  }
}
