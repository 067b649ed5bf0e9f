package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PriceButton1Listener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    PriceButton1Listener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String[] choices = this.fragment.stopTypeKeysE;
        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, choices, null, false, new PriceOption1ItemListener(this, choices));
        this.fragment.alertDialog.show();
    }
}
