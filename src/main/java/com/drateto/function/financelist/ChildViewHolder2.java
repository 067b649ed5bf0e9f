package com.drateto.function.financelist;

import com.drateto.widget.DratetoTextView;

/**
 * Holds the alert name, status and date views of one child (alert) row.
 */
class ChildViewHolder2 {
    DratetoTextView alertName;
    DratetoTextView alertStatus;
    DratetoTextView alertDate;

    final FinanceListFragment fragment;

    ChildViewHolder2(FinanceListFragment fragment) {
        this.fragment = fragment;
    }
}
