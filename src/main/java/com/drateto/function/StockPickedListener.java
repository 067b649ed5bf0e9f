/*
 * Second step of the add-stock chain. When a stock is picked in the search view, it closes the
 * search popup, shows the stock popup for that item and registers CustomStockAddedListener to
 * handle the addition.
 */
package com.drateto.function;

import com.drateto.function.financelist.BaseAddCustomView;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class StockPickedListener implements ItemListener {
    final AddStockClickListener2 clickListener;

    StockPickedListener(AddStockClickListener2 addStockClickListener2) {
        this.clickListener = addStockClickListener2;
    }

    @Override
    public void onItemEvent(STKItem sTKItem, int i) {
        // popupWindow was set by AddStockClickListener2, which has to run before this listener.
        this.clickListener.fragment.popupWindow.dismiss();
        PopupWindowHelper.showStockPopup(this.clickListener.fragment.activity, this.clickListener.fragment.host, this.clickListener.fragment.config, sTKItem, false);
        BaseAddCustomView.setOnAddCustomListener(new CustomStockAddedListener(this));
    }
}
