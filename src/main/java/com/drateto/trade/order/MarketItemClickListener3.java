/*
 * Handles a row tap in the list opened by PriceButtonListener: the fragment turns the tapped label
 * from that listener's choices array into a price mode, applies it, and the dialog is then
 * dismissed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class MarketItemClickListener3 implements AdapterView.OnItemClickListener {
    final PriceButtonListener listener;

    MarketItemClickListener3(PriceButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.listener.fragment.applyPriceMode(this.listener.fragment.priceModeOf(this.listener.choices[position]));
        this.listener.fragment.alertDialog.dismiss();
    }
}
