/*
 * Click listener holding a flag fixed at construction; each click writes that same flag into the
 * fragment's first-sell setting.
 */
package com.drateto.trade.order;

import android.view.View;

class BooleanActionClick implements View.OnClickListener {
    final TradeOrderFragment parent;
    final boolean checked;

    BooleanActionClick( TradeOrderFragment parent, boolean checked ) {
        super();
        this.parent = parent;
        this.checked = checked;
    }

    public void onClick( View v ) {
        parent.setFirstSellChecked( checked );
    }

}
