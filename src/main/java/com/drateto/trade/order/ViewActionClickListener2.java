/*
 * Click handler that opens the fragment's bestFivePopup anchored at the clicked view; the popup
 * must already exist when the click arrives.
 */
package com.drateto.trade.order;

import android.view.View;

class ViewActionClickListener2 implements View.OnClickListener {

    final FuturesOrderFragment fragment;

    ViewActionClickListener2(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.bestFivePopup.showAt(v);
    }
}
