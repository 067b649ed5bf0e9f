/*
 * Order-handling contract: whether an item can be ordered, the order-type labels, order
 * validation, option lists, and the order dialog and view hooks. DefaultOrderActionHandler
 * implements it as a handler that rejects every order.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

/**
 * Interface for order action handling in the trade module.
 */
public interface OrderActionHandler {
    boolean canOrder(STKItem item);
    String[] getOrderTypeNames(Context context);
    boolean validateOrder(STKItem item, int orderType, String value);
    boolean validateOrderWithFlag(STKItem item, int orderType, String value, boolean flag);
    String[] buildOrderOptions(STKItem item, String mode, String period, String extra);
    void showOrderDialog(FragmentPageView view, Activity activity, int action);
    void onItemClick(View view, STKItem item, String action, int index);
    void bindView(Activity activity, View view);
}
