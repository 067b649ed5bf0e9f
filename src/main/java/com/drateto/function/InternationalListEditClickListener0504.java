/*
 * Opens the international-list edit screen for the list stored under the 0504 keys. It clears
 * needRefresh and loads the customer and shown code strings from the SQLite cache. Each string is
 * split into an array and stored on the fragment. The host then gets a bundle naming the edit
 * event, with both arrays and the selected market code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class InternationalListEditClickListener0504 implements View.OnClickListener {
    final FinanceListManagerFragment2 parent;

    InternationalListEditClickListener0504(FinanceListManagerFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.needRefresh = false;
        String value = SqliteCacheUtility.getString(parent.activity, "CUSTOMERINTERNATIONLIST0504");
        // Splitting on commas turns "A,B," into [A, B], while an empty string gives one empty
        // element.
        parent.customerCodes = value.split(",");
        String result = SqliteCacheUtility.getString(parent.activity, "SHOWINTERNATIONLIST0504");
        parent.showCodes = result.split(",");

        Bundle todoBundle = new Bundle();
        todoBundle.putString("FunctionType", "EventManager");
        todoBundle.putString("FunctionEvent", "InternationalListEditManager");

        Bundle configBundle = new Bundle();
        // The key spellings must match exactly what the edit screen reads, including
        // "OrignalInternationalName".
        configBundle.putStringArray("OrignalInternationalName", parent.customerCodes);
        configBundle.putStringArray("ShowInternationalName", parent.showCodes);
        configBundle.putString("InternationalGroupCode", parent.selectedMarketCode);
        todoBundle.putBundle("Config", configBundle);

        parent.host.restoreState(todoBundle);
    }
}
