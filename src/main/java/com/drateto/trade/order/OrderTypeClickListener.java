/*
 * On click, opens a menu dialog of the fragment's price types titled with the MSG_FUNC message.
 * The dialog is stored in alertDialog so the item handler can dismiss it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class OrderTypeClickListener implements View.OnClickListener {
    final OptionOrderFragment owner;

    OrderTypeClickListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, owner.priceTypes, owner.accInfo.getMessage("MSG_FUNC"), false, new OrderTypeItemClickListener(this));
        owner.alertDialog.show();
    }
}
