/*
 * Holds three text views for one row, along with a reference to the owning fragment.
 */
package com.drateto.function;

import android.widget.TextView;

class SecuritiesRightViewHolder
{
    TextView centerView;
    TextView dateView;
    TextView rightView;
    final AfterMarketSecuritiesStockFragment host;

    SecuritiesRightViewHolder(AfterMarketSecuritiesStockFragment fragment)
    {
        this.host = fragment;
    }
}
