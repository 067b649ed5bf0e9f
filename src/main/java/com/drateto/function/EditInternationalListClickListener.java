/*
 * On click, loads the customer and shown international lists from the cache keys without the 0501
 * suffix, splits them on commas into the fragment, and opens InternationalListEditManager with
 * both arrays and the market code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class EditInternationalListClickListener implements View.OnClickListener {

    final FinanceListFragment2 outer;

    EditInternationalListClickListener(FinanceListFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Turns off pendingRefresh before leaving, so the list does not count on a refresh while
        // the editor is open.
        outer.pendingRefresh = false;

        String customerNames = SqliteCacheUtility.getString(outer.activity, "CUSTOMERINTERNATIONLIST");
        outer.customerCodes = customerNames.split(",");

        String showNames = SqliteCacheUtility.getString(outer.activity, "SHOWINTERNATIONLIST");
        outer.showCodes = showNames.split(",");

        Bundle inte;
        Bundle startBundle = new Bundle();
        startBundle.putString("FunctionType", "EventManager");
        startBundle.putString("FunctionEvent", "InternationalListEditManager");
        inte = new Bundle();
        inte.putStringArray("OrignalInternationalName", outer.customerCodes);
        inte.putStringArray("ShowInternationalName", outer.showCodes);
        inte.putString("InternationalGroupCode", outer.specialMarketCode);
        startBundle.putBundle("Config", inte);
        outer.host.restoreState(startBundle);
    }
}
