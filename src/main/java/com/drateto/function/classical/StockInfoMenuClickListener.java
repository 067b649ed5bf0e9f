/*
 * Asks the host to restore the stock-info menu of the new-stock detail. The bundle names the
 * NewStockDetail_StockInfoMenu event with back enabled and info type 0, and the action bar is
 * hidden before the host takes over.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

class StockInfoMenuClickListener implements View.OnClickListener {
    private final ClassicalQuotedMainFragment owner;

    StockInfoMenuClickListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle message = new Bundle();
        message.putString("FunctionEvent", "NewStockDetail_StockInfoMenu");
        message.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putBoolean("back", true);
        config.putInt("Stockinfo_Type", 0);
        config.putBoolean("isNewStockDetail", true);
        message.putBundle("Config", config);
        owner.getActionBar().hide();
        owner.host.restoreState(message);
    }
}
