/*
 * Caches the three text views of one PortfolioItemAdapter row and is stored as the row's tag for
 * reuse.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class PortfolioItemHolder {

    final MonthlyIncomeFragment host;
    TextView nameView;
    TextView moneyView;
    TextView rateView;

    PortfolioItemHolder(MonthlyIncomeFragment host) {
        this.host = host;
    }

}
