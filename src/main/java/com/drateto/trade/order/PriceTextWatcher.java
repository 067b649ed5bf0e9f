package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final GoOrderFragment fragment;
    PriceTextWatcher(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the fourth order argument is missing, message 3 is sent first. The market selection is
        // refreshed on every edit.
        if(fragment.pageArgs == null || fragment.pageArgs.length < 4 || fragment.pageArgs[3] == null)
            fragment.uiHandler.sendEmptyMessage(3);
        fragment.refreshMarketSelection();
    }
}
