/*
 * Opens the account selection dialog in "LIST" mode under the deal button key. The order panel's
 * activity must be a FragmentPageView for the cast to succeed.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

/**
 * Btn_Account_deal click
 */
class DealClickListener implements View.OnClickListener {

    final TradeOrderFragment2 panel;

    DealClickListener(TradeOrderFragment2 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        AccountDialog.create((FragmentPageView) panel.activity).selectAccount("Btn_Account_deal", "LIST");
    }
}
