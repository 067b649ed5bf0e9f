package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class LayoutTypeClickListener implements View.OnClickListener {
    final FoStopOrderPage owner;

    LayoutTypeClickListener(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept on the page so TypeItemClickListener4 can cancel it after a choice.
        this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(
                this.owner.activity,
                this.owner.stopMenuTexts,
                null, false,
                new TypeItemClickListener4(this));
        this.owner.alertDialog.show();
    }
}
