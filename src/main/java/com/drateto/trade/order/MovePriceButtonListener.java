package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MovePriceButtonListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    MovePriceButtonListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String[] choices = this.fragment.stopTypeKeysC;
        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, choices, this.fragment.accInfo.getMessage("MSG_FUNC"), false, new ModeItemClickListener(this, choices));
        this.fragment.alertDialog.show();
    }
}
