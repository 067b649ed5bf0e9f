/*
 * On setup success, posts message 3 to the fragment's UI handler. On failure, keeps the last
 * request telegram and the market index in GoOrderFragment's static pending fields, which all
 * instances share.
 */
package com.drateto.trade.order;

import com.drateto.trade.setup.SetupListener;

class SetupCallback implements SetupListener {
    final GoOrderFragment fragment;
    SetupCallback(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure() {
        GoOrderFragment.pendingQuoteCode = fragment.lastRequestTelegram;
        GoOrderFragment.pendingMarketIndex = fragment.getMarketIndex();
    }
}
