/*
 * Handles a stock chosen in the choose-stock popup: it closes that popup, opens the stock popup
 * for the chosen item, and registers an AddCustomCallback so a later add event updates this
 * fragment's group.
 */
package com.drateto.function;

import com.drateto.function.financelist.BaseAddCustomView;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

// choose custom stock via popupwindow
class StockSelectListener2 implements ItemListener {
    final AlertsFragment owner;

    StockSelectListener2(AlertsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemEvent(STKItem stock, int index) {
        owner.popupWindow.dismiss();
        PopupWindowHelper.showStockPopup(owner.activity, owner.host, owner.config, stock, false);

        BaseAddCustomView.setOnAddCustomListener(new AddCustomCallback(this));
    }
}
