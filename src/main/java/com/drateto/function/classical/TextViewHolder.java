package com.drateto.function.classical;

import com.drateto.widget.DratetoTextView;

/**
 * Holds the name, price and change views of one row.
 */
public class TextViewHolder {
    
    final ClassicalFinanceListFragment owner;
    DratetoTextView nameView;
    DratetoTextView priceView;
    DratetoTextView changeView;
    protected TextViewHolder(ClassicalFinanceListFragment owner ) {
        this.owner = owner;
    }
}
