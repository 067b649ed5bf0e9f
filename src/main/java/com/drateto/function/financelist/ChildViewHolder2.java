package com.drateto.function.financelist;

import com.drateto.widget.DratetoTextView;

/**
 * Holds the title, value and sub text views of one child row.
 */
class ChildViewHolder2 {
    DratetoTextView titleText;
    DratetoTextView valueText;
    DratetoTextView subText;

    final FinanceListFragment fragment;

    ChildViewHolder2(FinanceListFragment fragment) {
        this.fragment = fragment;
    }
}
