/*
 * Keeps one summary row's label and four value cells, stored as its tag for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class SummaryHolder
{
    TextView dateView;
    TextView dataAView;
    TextView dataBView;
    TextView dataCView;
    TextView dataDView;
    final LegalPersonFragment fragment;
    
    SummaryHolder(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
