package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PriceButtonListener implements View.OnClickListener {
    String[] choices;
    final FuturesOptionsStopOrder fragment;

    PriceButtonListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.choices = null;
        if (this.fragment.tradeMode == 0) {
            this.choices = this.fragment.stopTypeKeysA;
        } else if (this.fragment.tradeMode == 1) {
            this.choices = this.fragment.stopTypeKeysB;
        } else if (this.fragment.tradeMode == 2) {
            this.choices = this.fragment.stopTypeKeysD;
        } else if (this.fragment.tradeMode == 3) {
            this.choices = this.fragment.stopTypeKeysE;
        }
        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, this.choices, this.fragment.accInfo.getMessage("MSG_FUNC"), false, new MarketItemClickListener3(this));
        this.fragment.alertDialog.show();
    }
}
