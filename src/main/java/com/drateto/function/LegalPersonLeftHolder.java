/*
 * Holds one left-table row's five text cells, stored as the row's tag so that recycled rows skip
 * findViewById.
 */
package com.drateto.function;

import android.widget.TextView;

class LegalPersonLeftHolder
{
    TextView dateView;
    TextView dataAView;
    TextView dataBView;
    TextView dataCView;
    TextView dataDView;
    final LegalPersonFragment fragment;
    
    LegalPersonLeftHolder(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
