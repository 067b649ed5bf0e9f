package com.drateto.trade.order;

import android.content.DialogInterface;

class RefreshClickListener implements DialogInterface.OnClickListener {
    final GoOrderFragment fragment;
    RefreshClickListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Continues the order flow past the large-order alert, whichever button index was clicked.
        fragment.sendOrderTelegram();
    }
}
