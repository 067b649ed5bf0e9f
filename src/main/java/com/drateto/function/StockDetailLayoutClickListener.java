/*
 * Calls toggleTabGroup for the quote column title and passes the host an EventManager event for
 * StockDetailLayoutEdit; unlike the charge handler, it attaches no Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class StockDetailLayoutClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 page;

    StockDetailLayoutClickListener(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toggleTabGroup("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE");
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "StockDetailLayoutEdit");
        page.host.restoreState(event);
    }
}
