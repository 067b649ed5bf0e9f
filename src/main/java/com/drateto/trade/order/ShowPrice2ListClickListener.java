/*
 * Opens an untitled menu of modeFourPriceMenu entries, and each pick sets btn_price2 through
 * Price2ItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowPrice2ListClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        String items[] = fragment.modeFourPriceMenu;
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity,
                items, null, false, new Price2ItemClickListener(this, items));
        fragment.alertDialog.show();
    }

    ShowPrice2ListClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
