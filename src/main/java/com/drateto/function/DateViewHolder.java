/*
 * Holds the child views of one closed-product row, built once by DateGroupAdapter and kept in the
 * row's tag so recycled rows are rebound without repeated findViewById calls.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.InvestCalculatingTextView;
import com.drateto.widget.DratetoTextView;

class DateViewHolder {
    final InvestCalculatingFragment2 fragment;
    DratetoTextView date;
    DratetoTextView name;
    FinanceDataLayout data;
    InvestCalculatingTextView dataView;
    TextView errorText;

    DateViewHolder(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
    }
}
