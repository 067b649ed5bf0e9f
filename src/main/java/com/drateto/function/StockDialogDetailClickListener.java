package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.WarrantInfoDialog;

import java.util.ArrayList;

class StockDialogDetailClickListener implements View.OnClickListener {
    final StockClickHandler owner;
    final String stockCode;
    final WarrantInfoDialog dialog;
    final String stockName;
    final String stockType;

    StockDialogDetailClickListener(StockClickHandler owner, String code, WarrantInfoDialog dlg,
                              String stkName, String stkMode) {
        this.owner = owner;
        this.stockCode = code;
        this.dialog = dlg;
        this.stockName = stkName;
        this.stockType = stkMode;
    }

    @Override
    public void onClick(View v) {
        // Pick mode stores only the code. Unlike button01, it does not set
        // appWidgetShowAddCustomList.
        if (!owner.openDetail) {
            AppState.appWidgetIdCode = stockCode;
            owner.activity.onBackPressed();
            dialog.dismiss();
        } else {
            // Any item position left in the shared state bundle is dropped before the detail event
            // is built.
            AppState.stateBundle.remove(ConfigKeys.KEY_ITEM_POSITION);
            Bundle params = new Bundle();
            params.putString("FunctionType", "EventManager");
            params.putString("FunctionEvent", "StockDetail");
            Bundle configs = new Bundle();
            // A one-item set with ItemPosition 0 makes this stock the selected entry.
            ArrayList<STKItem> itemSets = new ArrayList<STKItem>();
            STKItem item = new STKItem();
            item.code = stockCode;
            item.name = stockName;
            item.marketType = stockType;
            itemSets.add(item);
            configs.putParcelableArrayList("ItemSet", itemSets);
            configs.putInt("ItemPosition", 0);
            params.putBundle("Config", configs);
            owner.eventHandler.restoreState(params);
            dialog.dismiss();
        }
    }
}
