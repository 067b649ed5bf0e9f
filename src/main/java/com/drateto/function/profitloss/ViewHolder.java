/*
 * Caches one row's text views and its bound position; CorpAdapter stores it as the row view's tag
 * and reuses it when the view is recycled.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

public class ViewHolder {
    final CorpFragment fragment;
    TextView date;
    TextView dealer;
    TextView dealerSub;
    TextView foreign;
    TextView foreignSub;
    TextView invest;
    TextView investSub;
    int position;
    TextView total;

    public ViewHolder(CorpFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
