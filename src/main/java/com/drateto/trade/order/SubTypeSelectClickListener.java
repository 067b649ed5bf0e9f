/*
 * Opens an untitled menu of the fragment's touch type names. A pick is applied by
 * SubTypeItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class SubTypeSelectClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    SubTypeSelectClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the fragment so the item listener can cancel it.
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(
                this.owner.activity,
                this.owner.touchTypeNames,
                null,
                false,
                new SubTypeItemClickListener(this));
        this.owner.alertDialog.show();
    }
}
