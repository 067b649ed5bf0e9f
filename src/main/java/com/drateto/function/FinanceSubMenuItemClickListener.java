/*
 * Turns a tapped finance sub-menu row into a "FinanceListManager" event that carries that row's
 * market and name, flagged as overseas.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FinanceSubMenuItemClickListener implements AdapterView.OnItemClickListener {
    final FinanceSubMenuFragment owner;

    FinanceSubMenuItemClickListener(FinanceSubMenuFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // values is read only here, for logging; the event itself uses markets and names.
        if (this.owner.debugEnabled) {
            Log.d("OverSeaSubMenu", "ID=" + this.owner.values[position]);
            Log.d("OverSeaSubMenu", "Market=" + this.owner.markets[position]);
        }

        Bundle data = new Bundle();
        data.putString("MarketType", this.owner.markets[position]);
        data.putString("FunctionName", this.owner.names[position]);
        data.putBoolean("isOverSea", true);
        this.owner.sendManagerEvent("FinanceListManager", data);
    }
}
