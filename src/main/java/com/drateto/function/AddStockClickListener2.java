/*
 * Opens the add-stock popup and registers a picker callback. This starts a chain that continues in
 * StockPickedListener and then CustomStockAddedListener.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class AddStockClickListener2 implements View.OnClickListener {
    final AlertsFragment fragment;

    AddStockClickListener2(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        // The returned popup is kept on the fragment so that StockPickedListener can dismiss it
        // once a stock is picked.
        this.fragment.popupWindow = PopupWindowHelper.showPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.mListener);
        // The picker listener is set on AlertSettingSearchView after the popup is shown, on each
        // click.
        AlertSettingSearchView.setListener(new StockPickedListener(this));
    }
}
