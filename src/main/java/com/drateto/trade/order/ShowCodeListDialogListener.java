/*
 * Click listener that builds a menu from priceTypes with the account's MSG_FUNC message, stores it
 * in alertDialog and shows it, so CodeListItemListener can close it through that field.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowCodeListDialogListener implements View.OnClickListener {
    /**
     * Opens the price type chooser.
     */
    final OptionOrderFragment2 owner;

    ShowCodeListDialogListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.priceTypes, this.owner.accInfo.getMessage("MSG_FUNC"), false, new CodeListItemListener(this));
        this.owner.alertDialog.show();
    }
}
