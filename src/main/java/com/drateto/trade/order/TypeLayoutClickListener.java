package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TypeLayoutClickListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    TypeLayoutClickListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.alertDialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, this.fragment.stopMenuItems, null, false, new TypeItemClickListener2(this));
        this.fragment.alertDialog.show();
    }
}
