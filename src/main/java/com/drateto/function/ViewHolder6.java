/*
 * Keeps the five text cells of one legal-person row, so LegalPersonAdapter can reuse them without
 * new lookups.
 */
package com.drateto.function;

import android.widget.TextView;

class ViewHolder6
{
    final BuySellAbilityFragment owner;

    TextView dateView;
    TextView dataAView;
    TextView dataBView;
    TextView dataCView;
    TextView dataDView;

    ViewHolder6(BuySellAbilityFragment aFragment)
    {
        owner = aFragment;
    }
}
