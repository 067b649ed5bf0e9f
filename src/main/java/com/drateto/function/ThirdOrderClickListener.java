/*
 * Click handler for the item on the current page: when online, it calls validateOrder with 3 and
 * the item's sell value.
 */
package com.drateto.function;

import android.text.TextUtils;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;

class ThirdOrderClickListener implements View.OnClickListener {

    final QuotePriceFragment fragment;

    ThirdOrderClickListener(QuotePriceFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onClick(View v) {
        STKItem stockItem = fragment.items.get(fragment.position);
        // Nothing happens when the item or its sell value is null.
        if (stockItem != null && stockItem.sell != null) {
            // When offline, AppHelper's order dialog is shown instead of any order check.
            if (AppState.isOnline) {
                // An item with marketType "05" gets the O_STOCK_UNAVAILBLE setting text as a
                // toast, and no order check is made.
                if (!TextUtils.isEmpty(stockItem.marketType) && "05".equals(stockItem.marketType)) {
                    ToastUtility.showToast(fragment.activity,
                            TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE")
                    );
                } else {
                    TradeRegistry.orderHandler.validateOrder(stockItem, 3, stockItem.sell);
                }
            } else {
                AppHelper.showOrderDialog(fragment.activity);
            }
        }
    }
}
