/*
 * On click, it notifies the parent with request 102 and saves the scroll offset to AppState for
 * later restore. It then builds a Bundle that names the stock info menu event and its EventManager
 * type and carries a Config bundle with back, the info type 0 and the new-detail flag. Last, it
 * hides the action bar and passes the Bundle to host.host.restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;

class StockInfoMenuClickListener implements View.OnClickListener {
    final StockDetailFragment host;

    StockInfoMenuClickListener(StockDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.getParentFragment().onActivityResult(102, 0, null);
        AppState.stateBundle.putInt(ConfigKeys.scrollValue, host.scrollView.scrollPosition);
        Bundle b = new Bundle();
        b.putString("FunctionEvent", "NewStockDetail_StockInfoMenu");
        b.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putBoolean("back", true);
        config.putInt("Stockinfo_Type", 0);
        config.putBoolean("isNewStockDetail", true);
        b.putBundle("Config", config);
        host.getActionBar().hide();
        host.host.restoreState(b);
    }
}
