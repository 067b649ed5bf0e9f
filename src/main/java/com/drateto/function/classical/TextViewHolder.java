package com.drateto.function.classical;

import com.drateto.widget.DratetoTextView;

/**
 * Holds the name, message and date views of one alert row.
 */
public class TextViewHolder {
    
    final ClassicalFinanceListFragment owner;
    DratetoTextView nameView;
    DratetoTextView messageView;
    DratetoTextView dateView;
    protected TextViewHolder(ClassicalFinanceListFragment owner ) {
        this.owner = owner;
    }
}
