/*
 * Opens a menu dialog titled by the FO_PRODUCTS_W message. It lists option names in order mode 2
 * and product names in any other mode, and ProductItemClickListener5 handles the picks.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ProductSelectClickListener2 implements View.OnClickListener {
    final FoStopOrderPage owner;

    ProductSelectClickListener2(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        String[] strArr;
        if (this.owner.orderMode == 2) {
            strArr = this.owner.optionNames;
        } else {
            strArr = this.owner.productNames;
        }
        // The dialog is kept in owner.alertDialog, which the item listener cancels after a pick.
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, strArr, this.owner.accInfo.getMessage("FO_PRODUCTS_W"), false, new ProductItemClickListener5(this));
        this.owner.alertDialog.show();
    }
}
