package com.drateto.function.classical;

import com.drateto.widget.DratetoTextView;

/**
 * Holds the name, price and change views of one row.
 */
public class TextViewHolder {
    
    final FinanceListManagerFragment owner;
    DratetoTextView nameView;
    DratetoTextView priceView;
    DratetoTextView changeView;
    protected TextViewHolder(FinanceListManagerFragment owner ) {
        this.owner = owner;
    }
}
