/*
 * Caches a portfolio row's name, money and rate text views, filled once when PortfolioAdapter
 * inflates the row.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

/**
 * 檔位及明細View holder
 *
 */
class PortfolioViewHolder{

    PortfolioViewHolder(PortfolioMonthFragment owner){
        this.owner = owner;
    }

    final PortfolioMonthFragment owner;
    TextView nameView;
    TextView moneyView;
    TextView rateView;
}
