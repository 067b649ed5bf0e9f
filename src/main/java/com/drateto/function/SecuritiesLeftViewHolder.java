/*
 * Caches the five text views of one row built by SecuritiesLeftAdapter2, which stores it in the
 * row's tag for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class SecuritiesLeftViewHolder
{
    TextView dateView;
    TextView dataAView;
    TextView dataBView;
    TextView dataCView;
    TextView dataDView;
    final AfterMarketSecuritiesStockFragment host;

    SecuritiesLeftViewHolder(AfterMarketSecuritiesStockFragment fragment)
    {
        this.host = fragment;
    }
}
