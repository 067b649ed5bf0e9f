/*
 * When a menu row is tapped, sends a "WebAfterViewV2" manager event. It carries the row's item,
 * function code and name from the selectedTab row of the owner's parallel arrays, plus the stock
 * code, the IsOld flag and "StockInfoMenu" as the source.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class WebItemClickListener implements AdapterView.OnItemClickListener{
    final StockInfoMenuFragment3 owner;

    WebItemClickListener(StockInfoMenuFragment3 stockInfoMenuFragment3) {
        this.owner = stockInfoMenuFragment3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        Bundle eventData = new Bundle();
        // index must lie within the selectedTab row, and selectedTab must match the tab whose list
        // was tapped, which the tab-change listener keeps in step. stockItem must be non-null to
        // supply stkID.
        eventData.putString("functionItem", this.owner.functionItems[this.owner.selectedTab][index]);
        eventData.putString("functionID", this.owner.functionCodes[this.owner.selectedTab][index]);
        eventData.putString("functionName", this.owner.functionNames[this.owner.selectedTab][index]);
        eventData.putString("stkID", this.owner.stockItem.code);
        eventData.putBoolean("IsOld", this.owner.isOld);
        eventData.putString("eventFrom", "StockInfoMenu");
        this.owner.sendManagerEvent("WebAfterViewV2", eventData);
    }
}
