/*
 * Opens an untitled menu dialog over stopMenuLabels and passes picks to TypeItemClickListener3.
 * The dialog is stored in owner.alertDialog so that listener can cancel it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TypeSelectClickListener implements View.OnClickListener {
    final StopOrderFragment owner;

    TypeSelectClickListener(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.stopMenuLabels, null, false, new TypeItemClickListener3(this));
        this.owner.alertDialog.show();
    }
}
