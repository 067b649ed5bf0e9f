/*
 * Holds the five text views of one dividend row, stored in the row's tag so that recycled rows
 * skip the id lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class DividendViewHolder {

    final DividendFragment2 owner;

    TextView yearText;
    TextView cashText;
    TextView surplusText;
    TextView reserveText;
    TextView totalText;

    DividendViewHolder(DividendFragment2 owner) {
        this.owner = owner;
    }
}
