/*
 * Opens a popup through PopupWindowHelper and keeps it in owner.secondaryPopup so that a later
 * selection can dismiss it. It also registers a StockSelectCallback on AlertSettingSearchView to
 * receive that selection.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class SelectorClickListener implements View.OnClickListener {

    final StockDetailFragment3 owner;

    SelectorClickListener(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.secondaryPopup = PopupWindowHelper.showPopup(owner.activity, owner.host, owner.config, owner.stockDataCallback);

        AlertSettingSearchView.setListener(new StockSelectCallback(this));
    }
}
