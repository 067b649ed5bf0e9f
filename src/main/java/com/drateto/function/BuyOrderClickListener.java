/*
 * Click handler that takes the item on the fragment's current page and calls validateOrder with 1
 * and the item's deal value.
 */
package com.drateto.function;

import android.text.TextUtils;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;

class BuyOrderClickListener implements View.OnClickListener {

    final QuotePriceFragment fragment;

    BuyOrderClickListener(QuotePriceFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onClick(View v) {
        STKItem stockItem = fragment.items.get(fragment.position);
        // Nothing happens when the item or its deal value is null. Unlike the sell and third
        // listeners, this one makes no online check.
        if (stockItem != null && stockItem.deal != null) {
            // An item whose marketType is "05" gets the O_STOCK_UNAVAILBLE setting text as a
            // toast, and no order check is made.
            if (!TextUtils.isEmpty(stockItem.marketType) && "05".equals(stockItem.marketType)) {
                ToastUtility.showToast(fragment.activity,
                        TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE")
                );
            } else {
                TradeRegistry.orderHandler.validateOrder(stockItem, 1, stockItem.deal);
            }
        }
    }
}
