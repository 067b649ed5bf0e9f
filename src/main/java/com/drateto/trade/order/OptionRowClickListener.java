package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class OptionRowClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    OptionRowClickListener(FoStopOrderPage fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        if (this.owner.orderFileItems != null) {
            this.owner.buildDialogData();
            this.owner.optionPopup = new PopOption(this.owner.activity, this.owner.orderFileItems, this.owner.stopOrderSetup.getOrder(), this.owner.quoteHandler, false, false);
            this.owner.optionPopup.show(view);
        }
    }
}
