/*
 * Holds the icon, code, name and interrelated button views of one search-result row so a recycled
 * row can reuse them through its tag.
 */
package com.drateto.function.search;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

class ResultViewHolder {
  DratetoButton button;
  
  TextView codeView;
  
  ImageView icon;
  
  TextView nameView;
  
  final StockListView page;
  
  ResultViewHolder(StockListView page) {
    this.page = page;
  }
}
