/*
 * Stands in as an OrderActionHandler that permits no orders: its checks return false, its options
 * are empty and its UI hooks do nothing. Only getOrderTypeNames produces data, reading order-type
 * labels from message properties.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

/**
 * Default no-op implementation of OrderActionHandler.
 */
public class DefaultOrderActionHandler implements OrderActionHandler {

    @Override
    public boolean canOrder(STKItem item) {
        return false;
    }

    @Override
    public String[] getOrderTypeNames(Context context) {
        // The labels are joined with commas and then split, so a label that contains a comma
        // becomes two entries. TradeRegistry.settings must be set before this runs. With
        // DefaultTradeSettings, isDebug is true and the result has two entries, the ORDER_VOICE
        // label followed by the ORDER_SALES label; otherwise it holds only the ORDER_SALES label.
        StringBuilder sb = new StringBuilder();
        if (TradeRegistry.settings.isDebug()) {
            sb.append(ConfigLoader.loadMessageProperties(context).getProperty("ORDER_VOICE", "\u8a9e\u97f3\u4e0b\u55ae"));
            sb.append(",");
        }
        // The message properties are loaded again here, once for each label.
        sb.append(ConfigLoader.loadMessageProperties(context).getProperty("ORDER_SALES", "\u71df\u696d\u54e1\u96fb\u8a71\u4e0b\u55ae"));
        return sb.toString().split(",");
    }

    @Override
    public boolean validateOrder(STKItem item, int orderType, String quantity) {
        // No-op: reject all orders
        return false;
    }

    @Override
    public boolean validateOrderWithFlag(STKItem item, int orderType, String quantity, boolean forBuy) {
        // No-op: reject all orders
        return false;
    }

    @Override
    public String[] buildOrderOptions(STKItem item, String exchangeCode, String marketCode, String currencyCode) {
        // No-op: return empty array
        return new String[0];
    }

    @Override
    public void showOrderDialog(FragmentPageView view, Activity activity, int quantity) {
        // No-op: no dialog shown
    }

    @Override
    public void onItemClick(View view, STKItem item, String action, int index) {
        // No-op: no action handled
    }

    @Override
    public void bindView(Activity activity, View view) {
        // No-op: nothing to bind
    }
}
