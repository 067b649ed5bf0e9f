package com.drateto.trade.order;

import com.drateto.trade.setup.SetupListener;

class SetupChangeListener implements SetupListener {

    final OrderFragment3 fragment;

    SetupChangeListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Success sends message 3 to handler11, the same message a touch sends in
        // TouchRefreshListener.
        this.fragment.handler11.sendEmptyMessage(0x03);
    }

    @Override
    public void onFailure() {
        // On failure, the last telegram and market position are kept in static fields, which are
        // shared by every OrderFragment3 instance.
        OrderFragment3.queuedStockCode = this.fragment.lastTelegramMessage;
        OrderFragment3.queuedMarketPosition = this.fragment.marketSpinner.getSelectedItemPosition();
    }
}
