/*
 * Trade callback set up by message 56002; when it fires, it removes itself from the environment
 * and finishes the page's login.
 */
package com.drateto.function.ipconfig;

import com.drateto.variable.object.trade.TradeCallback;
import com.drateto.variable.object.trade.TradeRegistry;

class TradeCallbackAdapter implements TradeCallback {
    final AppFlowHandler handler;

    TradeCallbackAdapter(AppFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinished() {
        TradeRegistry.environment.setCallback((TradeCallback) null);
        handler.manager.finishLogin();
    }
}
