/*
 * Caches the five text views of one corporate buy/sell row. CorpBuySellAdapter stores it as the
 * row view's tag, so recycled rows skip the view lookups.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class CorpItemViewHolder {
    final WCorpFragment owner;
    int position;
    TextView dateText;
    TextView foreignText;
    TextView dealerText;
    TextView investText;
    TextView totalText;

    CorpItemViewHolder(WCorpFragment owner) {
        this.owner = owner;
    }
}
