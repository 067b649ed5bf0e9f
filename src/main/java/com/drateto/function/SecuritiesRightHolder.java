/*
 * Caches the three text cells of one right-table row; it is stored as the row's tag for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class SecuritiesRightHolder {
    TextView centerText;
    TextView dateText;
    TextView rightText;
    final SecuritiesIndexFragment owner;

    SecuritiesRightHolder(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }
}
