/*
 * Installed on the menu lists when onItemChanged rebuilds them. Each tap sends a "WebAfterViewV2"
 * manager event with the tapped row's item, code and name from the owner's selectedTab row, plus
 * the stock code, IsOld and "StockInfoMenu" as the source.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class WebItemClickListenerAlt implements AdapterView.OnItemClickListener{
    final StockInfoMenuFragment3 owner;

    WebItemClickListenerAlt(StockInfoMenuFragment3 stockInfoMenuFragment3) {
        this.owner = stockInfoMenuFragment3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        Bundle eventData = new Bundle();
        // Rows are looked up by selectedTab, not by the list the tap came from, so selectedTab
        // must be current. stockItem, set by onItemChanged before this listener is created,
        // supplies stkID.
        eventData.putString("functionItem", this.owner.functionItems[this.owner.selectedTab][index]);
        eventData.putString("functionID", this.owner.functionCodes[this.owner.selectedTab][index]);
        eventData.putString("functionName", this.owner.functionNames[this.owner.selectedTab][index]);
        eventData.putString("stkID", this.owner.stockItem.code);
        eventData.putBoolean("IsOld", this.owner.isOld);
        eventData.putString("eventFrom", "StockInfoMenu");
        this.owner.sendManagerEvent("WebAfterViewV2", eventData);
    }
}
