/*
 * Caches five TextViews of one row for reuse, with the DividendFragment that owns them.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ItemHolder {
    TextView dateText;
    TextView cashText;
    TextView surplusText;
    TextView reserveText;
    TextView totalText;
    final DividendFragment parent;

    ItemHolder(final DividendFragment fragment) {
        this.parent = fragment;
    }
}
