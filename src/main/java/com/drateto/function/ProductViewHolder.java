/*
 * Holds the child views of one open-product row, built once by ProductGroupAdapter and kept in the
 * row's tag so recycled rows are rebound without repeated findViewById calls.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.InvestCalculatingTextView;
import com.drateto.widget.DratetoTextView;

class ProductViewHolder {
    final InvestCalculatingFragment2 fragment;
    DratetoTextView name;
    FinanceDataLayout data;
    InvestCalculatingTextView dataView;
    TextView errorText;

    ProductViewHolder(InvestCalculatingFragment2 fragment) {
        this.fragment = fragment;
    }
}
