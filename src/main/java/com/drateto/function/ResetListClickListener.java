/*
 * Loads the names and codes of every custom list, then opens the stock popup for the fragment's
 * current stock.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.EnumSet;

class ResetListClickListener implements View.OnClickListener {
    final QuotePriceFragment fragment;

    ResetListClickListener(QuotePriceFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CustomListManager.getListNames(fragment.activity,EnumSet.CustomListType.ALL);
        CustomListManager.getListCodes(fragment.activity,EnumSet.CustomListType.ALL);
        // The popup gets the fragment's host, config and currentStock as they are at click time.
        PopupWindowHelper.showStockPopup(fragment.activity,
                fragment.host, fragment.config, fragment.currentStock, false);
    }
}
