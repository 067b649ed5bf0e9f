/*
 * Reads two comma-separated code lists from the SQLite cache and stores them on the owner as
 * arrays. It then hands them, together with the special market code, to the host as an
 * InternationalListEditManager event.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class InternationalListEditClickListener3 implements View.OnClickListener {
    final FinanceListFragment2 owner;

    InternationalListEditClickListener3(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // pendingRefresh is cleared before the editor is opened, whatever its value was.
        owner.pendingRefresh = false;

        String customerCode = SqliteCacheUtility.getString(owner.activity, "CUSTOMERINTERNATIONLIST0504");
        // String.split drops trailing empty entries, so "A,B," yields two codes, while "A,,B"
        // keeps an empty middle entry.
        owner.customerCodes = customerCode.split(",");

        String showCode = SqliteCacheUtility.getString(owner.activity, "SHOWINTERNATIONLIST0504");
        // The visible list is read and split the same way, and its order follows the cached
        // string.
        owner.showCodes = showCode.split(",");

        Bundle bData = new Bundle();
        bData.putString("FunctionType", "EventManager");
        bData.putString("FunctionEvent", "InternationalListEditManager");

        Bundle config = new Bundle();
        config.putStringArray("OrignalInternationalName", owner.customerCodes);
        config.putStringArray("ShowInternationalName", owner.showCodes);
        config.putString("InternationalGroupCode", owner.specialMarketCode);
        bData.putBundle("Config", config);

        owner.host.restoreState(bData);
    }
}
