/*
 * Runnable that acts only for function ID 100121. It asks the page view to restore a bundle naming
 * the EventManager function with the Menu event and an empty Config bundle; for any other function
 * it does nothing.
 */
package com.drateto.trade.account;

import android.os.Bundle;

class OpenMenuRunnable implements Runnable {
    final AccountsDetail detail;

    OpenMenuRunnable(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        if (detail.parameter.functionId == 100121) {
            Bundle eventManager = new Bundle();
            eventManager.putString("FunctionType", "EventManager");
            eventManager.putString("FunctionEvent", "Menu");
            Bundle config = new Bundle();
            eventManager.putBundle("Config", config);
            detail.pageView.restoreState(eventManager);
        }

    }
}
