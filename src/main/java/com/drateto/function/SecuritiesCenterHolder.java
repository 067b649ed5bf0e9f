/*
 * Caches the four text cells of one center-table row so a recycled row view can be refilled
 * without new view lookups.
 */
package com.drateto.function;

import android.widget.TextView;

class SecuritiesCenterHolder {
    TextView centerText;
    TextView dateText;
    TextView leftText;
    TextView rightText;
    final SecuritiesIndexFragment owner;

    SecuritiesCenterHolder(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }
}
