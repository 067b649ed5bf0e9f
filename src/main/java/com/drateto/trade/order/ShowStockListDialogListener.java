/*
 * Click listener on OptionOrderFragment2 that builds a menu from marketNames, keeps it in
 * alertDialog so StockListItemListener can close it, and shows it; menu positions index
 * marketNames.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowStockListDialogListener implements View.OnClickListener {
    /**
     * Opens the market chooser.
     */
    final OptionOrderFragment2 owner;

    ShowStockListDialogListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.marketNames, "", true, new StockListItemListener(this));
        this.owner.alertDialog.show();
    }
}
