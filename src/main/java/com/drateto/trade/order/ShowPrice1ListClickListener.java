/*
 * Opens an untitled menu of modeFourPriceMenu entries, and each pick sets btn_price1 through
 * Price1ItemClickListener.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowPrice1ListClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        String items[] = fragment.modeFourPriceMenu;
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity,
                items, null, false, new Price1ItemClickListener(this, items));
        fragment.alertDialog.show();
    }

    ShowPrice1ListClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
