/*
 * Opens the technique diagram from the new-stock detail by asking the host to add it with request
 * code 103, passing the current stock, the full list and its position.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

class TechniqueDiagramClickListener implements View.OnClickListener {
    private final ClassicalQuotedMainFragment owner;

    TechniqueDiagramClickListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // firstLoad is set on the owner first; unlike the detail menu's request with code 100,
        // this config also carries the NewStockDetail flag.
        owner.firstLoad = true;
        Bundle message = new Bundle();
        message.putString("FunctionEvent", "TechniqueDiagram");
        message.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putParcelable("stkItem", owner.stockItem);
        config.putParcelableArrayList("ItemSet", owner.stockItems);
        config.putInt("ItemPosition", owner.itemPosition);
        config.putBoolean("IsStockDetailFrame", true);
        config.putBoolean("NewStockDetail",true);
        message.putBundle("Config", config);
        owner.host.addFragment(message, 103, owner);
    }
}
