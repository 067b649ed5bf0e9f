package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class OrderConditionClickListener implements View.OnClickListener {
    final FuturesTouchOrder order;

    OrderConditionClickListener(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        this.order.alertDialog = DialogUtils.createMenuDialogFromItems(this.order.activity, this.order.priceButtonLabels, "", true, new SelectionItemClickListener(this));
        this.order.alertDialog.show();
    }
}
