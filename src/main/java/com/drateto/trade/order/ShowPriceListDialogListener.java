/*
 * Click listener that builds a menu from itemNames, keeps it in alertDialog so
 * PriceListItemListener can close it, and shows it; menu positions index itemNames.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowPriceListDialogListener implements View.OnClickListener {
    /**
     * Opens the contract chooser.
     */
    final OptionOrderFragment2 owner;

    ShowPriceListDialogListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.itemNames, "", true, new PriceListItemListener(this));
        this.owner.alertDialog.show();
    }
}
