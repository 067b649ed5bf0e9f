/*
 * Shows the fragment's best-five popup anchored at whichever view was clicked.
 */
package com.drateto.trade.order;

import android.view.View;

class ViewClickDelegate implements View.OnClickListener {
    final TradeOrderFragment parent;

    ViewClickDelegate( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onClick( View v ) {
        parent.bestFivePopup.showAt( v );
    }

}
