/*
 * Row click listener that DealerAdapter attaches to each dealer row; on click it reads the row's
 * DealerItemHolder tag.
 */
package com.drateto.function.profitloss;

import android.view.View;

class DealerItemClick implements View.OnClickListener {
    final DealerAdapter owner;

    DealerItemClick(DealerAdapter dealerAdapter) {
        this.owner = dealerAdapter;
    }

    public void onClick(View v) {
        DealerItemHolder holder = (DealerItemHolder) v.getTag();
    }
}
