/*
 * Holds the name view of one stock list row, so a reused row skips findViewWithTag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class StockListViewHolder {
    DratetoTextView nameView;
    final RtDiagramFragment2 owner;

    StockListViewHolder(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }
}
