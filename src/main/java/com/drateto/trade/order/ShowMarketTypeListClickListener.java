/*
 * Opens the market-type menu built from modeTwoPriceMenu and stores it in fragment.alertDialog,
 * where MarketTypeItemClickListener dismisses it after a pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowMarketTypeListClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        // Passing this lets the item listener reach the fragment through its parent field.
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity,
                fragment.modeTwoPriceMenu, fragment.accInfo.getMessage("MSG_FUNC"),
                false, ((android.widget.AdapterView.OnItemClickListener)(new MarketTypeItemClickListener(this))));
        fragment.alertDialog.show();
    }

    ShowMarketTypeListClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
