/*
 * On click, builds a menu dialog from the fragment's item names with an empty title and shows it.
 * The dialog is stored in the fragment's alertDialog so the item handler can dismiss it after a
 * pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ContractClickListener implements View.OnClickListener {
    final OptionOrderFragment owner;

    ContractClickListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String title = "";
        owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, owner.itemNames, title, true, new ContractItemClickListener(this));
        owner.alertDialog.show();
    }
}
