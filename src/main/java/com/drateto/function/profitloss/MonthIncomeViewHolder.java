/*
 * Holds the four text views of one monthly income row, so a recycled row can be rebound without
 * new lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class MonthIncomeViewHolder {

    final MonthlyIncomeFragment host;
    TextView dateView;
    TextView incomeView;
    TextView priceView;
    TextView addRateView;

    MonthIncomeViewHolder(MonthlyIncomeFragment host) {
        this.host = host;
    }

}
