/*
 * Click listener on OptionOrderFragment that builds a menu from marketNames, keeps it in
 * alertDialog so QuickListItemListener can close it, and shows it; menu positions index
 * marketNames.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowQuickListDialogListener implements View.OnClickListener {
    /**
     * Opens the market chooser.
     */
    final OptionOrderFragment owner;

    ShowQuickListDialogListener(OptionOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.marketNames, "", true, new QuickListItemListener(this));
        this.owner.alertDialog.show();
    }
}
