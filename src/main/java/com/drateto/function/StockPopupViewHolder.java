/*
 * Holds the name view of one popup row; StockPopupAdapter2 keeps it in the row's tag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class StockPopupViewHolder {

  final StockDetailFragment3 owner;
  DratetoTextView nameView;

  StockPopupViewHolder(StockDetailFragment3 owner) {
    this.owner = owner;
  }
}
