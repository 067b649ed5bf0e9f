/*
 * Opens a menu of the fragment's price type names, titled with the MSG_FUNC message. A pick is
 * handled by FuncItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class FuncSelectClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    FuncSelectClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String[] items = this.owner.priceTypeNames;
        // The dialog is kept on the fragment so the item listener can reach it and dismiss it
        // after a choice.
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(
                this.owner.activity,
                items,
                this.owner.accInfo.getMessage("MSG_FUNC"),
                false,
                new FuncItemClickListener(this));
        this.owner.alertDialog.show();
    }
}
