/*
 * Dialog button handler that redraws the best-five quote panel through showBestFive; it changes no
 * submission flags.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ReloadClickListener2 implements DialogInterface.OnClickListener {

    final FuturesOrderFragment fragment;

    ReloadClickListener2(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showBestFive();
    }
}
