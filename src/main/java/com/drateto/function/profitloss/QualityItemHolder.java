/*
 * Caches one row's subject view and three value views, stored as that row view's tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class QualityItemHolder {
    final StockProfitFragment owner;

    QualityItemHolder(StockProfitFragment owner) {
        this.owner = owner;
    }

    TextView subjectView;
    TextView q1View;
    TextView q2View;
    TextView q3View;
}
