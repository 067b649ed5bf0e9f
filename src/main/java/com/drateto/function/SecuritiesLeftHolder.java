/*
 * Caches the date and four value cells of one left-table row; it is kept as the row view's tag so
 * recycled rows can reuse these cells.
 */
package com.drateto.function;

import android.widget.TextView;

class SecuritiesLeftHolder {
    TextView dateText;
    TextView leftDownText;
    TextView leftUpText;
    TextView rightDownText;
    TextView rightUpText;
    final SecuritiesIndexFragment owner;

    SecuritiesLeftHolder(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }
}
