/*
 * Query icon set by fillStockInfo; each click runs the same type "0" margin query as
 * MarginQueryClickListener.
 */
package com.syterio;

import android.view.View;

class SellQueryClickListener implements View.OnClickListener{
    final MarginOrderPage owner;

    SellQueryClickListener(MarginOrderPage owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.queryMarginData("0", "");
    }
}
