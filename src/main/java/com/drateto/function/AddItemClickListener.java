/*
 * Click handler that opens the stock popup for one code and then closes the dialog it came from.
 * It wraps the code in a new STKItem and passes the owning list's activity, host and config to
 * PopupWindowHelper.showStockPopup with false.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.WarrantFeatureDialog;

class AddItemClickListener implements View.OnClickListener {
    final BaseStockOptionList owner;
    final String itemCode;
    final WarrantFeatureDialog dialog;

    AddItemClickListener(BaseStockOptionList baseStockOptionList, String code, WarrantFeatureDialog warrantFeatureDialog) {
        this.owner = baseStockOptionList;
        this.itemCode = code;
        this.dialog = warrantFeatureDialog;
    }

    @Override
    public void onClick(View v) {
        STKItem item = new STKItem();
        item.code = this.itemCode;
        PopupWindowHelper.showStockPopup(this.owner.activity, this.owner.host, this.owner.config, item, false);
        this.dialog.dismiss();
    }
}
