package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class SelectProductClickListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    SelectProductClickListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String[] listItem = this.fragment.productNames;
        if (this.fragment.tradeMode == 2) {
            listItem = this.fragment.sessionNames;
        }
        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, listItem, this.fragment.accInfo.getMessage("FO_PRODUCTS_W"), false, new ProductItemClickListener3(this));
        this.fragment.alertDialog.show();
    }
}
