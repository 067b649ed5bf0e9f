package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TradeTypeClickListener implements View.OnClickListener {
    final FuturesTouchOrder order;

    TradeTypeClickListener(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        this.order.alertDialog = DialogUtils.createMenuDialogFromItems(this.order.activity, this.order.tradeButtonLabels, "", true, new SecondSelectionItemClickListener(this));
        this.order.alertDialog.show();
    }
}
