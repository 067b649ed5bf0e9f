/*
 * Applies a trade-type choice from the list dialog: the chosen label becomes the trade button's
 * text and its position is stored as the button's String tag, then the shared alertDialog is
 * dismissed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class SecondSelectionItemClickListener implements AdapterView.OnItemClickListener {
    final TradeTypeClickListener opener;

    SecondSelectionItemClickListener(TradeTypeClickListener opener) {
        this.opener = opener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.opener.order.btnOrderTrade.setText(this.opener.order.tradeButtonLabels[position]);
        // The tag holds the index as a String, so code that reads it back must parse it.
        this.opener.order.btnOrderTrade.setTag(String.valueOf(position));
        this.opener.order.alertDialog.dismiss();
    }
}
