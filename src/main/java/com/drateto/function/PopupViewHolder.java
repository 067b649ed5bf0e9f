/*
 * Caches the text view of one stock popup row; StockPopupAdapter stores it as the row view's tag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class PopupViewHolder {

    DratetoTextView textView;
    final StockDetailFragment2 owner;

    PopupViewHolder(StockDetailFragment2 owner) {
        this.owner = owner;
    }

}
