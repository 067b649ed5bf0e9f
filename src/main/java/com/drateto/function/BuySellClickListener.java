/*
 * Handles clicks on the left and right columns of the best-five view. Each click is checked with
 * TradeRegistry.orderHandler.validateOrder, using side 2 for a left click and 3 for a right click.
 * When the order is valid, the fragment is composite and showMode is not 0, the grandparent
 * fragment is notified through onActivityResult. That call uses request code 200, result 0 and
 * FUNCTION_CODE "BestFiveFrame".
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.OnColumnClickListener;

class BuySellClickListener implements OnColumnClickListener {
    final BestFiveFragment2 fragment;

    BuySellClickListener(BestFiveFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onLeftClick(STKItem item, int price, String volume) {
        // validateOrder is evaluated first, so it runs even when the composite or show-mode checks
        // would fail.
        if (TradeRegistry.orderHandler.validateOrder(item, 2, volume) && fragment.composite && AppState.showMode != 0) {
            Bundle data = new Bundle();
            data.putString("FUNCTION_CODE", "BestFiveFrame");
            try {
                // Any exception from walking up two parents or from the grandparent's
                // onActivityResult is caught and only printed.
                fragment.getParentFragment().getParentFragment().onActivityResult(200,0,
                        new Intent().putExtras(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRightClick(STKItem item, int price, String volume) {
        // Mirrors onLeftClick, but validates with side code 3.
        if (TradeRegistry.orderHandler.validateOrder(item, 3, volume) && fragment.composite && AppState.showMode != 0) {
            Bundle data = new Bundle();
            data.putString("FUNCTION_CODE", "BestFiveFrame");
            try {
                fragment.getParentFragment().getParentFragment().onActivityResult(200,0,
                        new Intent().putExtras(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
