/*
 * Holds the name view of one popup row, so that StockItemPopupAdapter can reuse it through the
 * view's tag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class StockItemViewHolder {

    final StockDetailMenuFragment owner;
    DratetoTextView nameView;

    StockItemViewHolder(StockDetailMenuFragment owner) {
        this.owner = owner;
    }

}
