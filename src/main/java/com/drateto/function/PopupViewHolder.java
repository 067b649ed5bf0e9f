package com.drateto.function;

import com.drateto.widget.DratetoTextView;

/**
 * Caches the row's text view so recycled rows skip findViewWithTag.
 */
class PopupViewHolder {

    DratetoTextView textView;
    final StockDetailFragment owner;

    PopupViewHolder(StockDetailFragment owner) {
        this.owner = owner;
    }

}
