/*
 * Caches a month income row's name and data views, kept as the row's tag for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceTextView_V2;

class MonthIncomeHolder {
    final MonthIncomeView monthView;

    FinanceTextView_V2 dataView;

    TextView nameView;

    MonthIncomeHolder(MonthIncomeView view) {
        monthView = view;
    }
}
