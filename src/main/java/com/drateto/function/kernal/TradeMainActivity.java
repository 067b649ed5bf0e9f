/*
 * Main activity variant that opens a trade session by packing the code and market into a stock
 * item, with the market as its name, and showing the stock popup for it.
 */
package com.drateto.function.kernal;

import android.app.Activity;
import android.os.Bundle;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeSessionProvider;

public abstract class TradeMainActivity extends MainActivity implements TradeSessionProvider {
    @Override
    public void openSession(String code, String market, Activity activity) {
        STKItem stk = new STKItem();
        stk.name = market;
        stk.code = code;

        // The popup is hosted by the activity passed in, not by this one, and receives an empty
        // bundle and a false flag.
        PopupWindowHelper.showStockPopup(activity, AppState.sharedObject, new Bundle(), stk, false);
    }
}
