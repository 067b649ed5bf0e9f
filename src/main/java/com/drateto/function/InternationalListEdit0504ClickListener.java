/*
 * Opens the international-list edit event for the 0504 lists. It reads two comma-separated lists
 * from the SQLite cache and stores the split arrays on the owner. It then passes both arrays, with
 * the selected market code, to the host.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class InternationalListEdit0504ClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    InternationalListEdit0504ClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clears the owner's reset flag before control is handed to the edit event.
        this.owner.needsReset = false;

        String orignalInternationalName = SqliteCacheUtility.getString(this.owner.activity, "CUSTOMERINTERNATIONLIST0504");
        // Splitting stores a String array on the owner; for example "A,B,C" yields three entries,
        // and String.split drops trailing empty entries.
        this.owner.customerInternationalList = orignalInternationalName.split(",");

        String showInternationalName = SqliteCacheUtility.getString(this.owner.activity, "SHOWINTERNATIONLIST0504");
        this.owner.showInternationalList = showInternationalName.split(",");

        Bundle data = new Bundle();
        data.putString("FunctionType", "EventManager");
        data.putString("FunctionEvent", "InternationalListEditManager");

        Bundle bundle = new Bundle();
        bundle.putStringArray("OrignalInternationalName", this.owner.customerInternationalList);
        bundle.putStringArray("ShowInternationalName", this.owner.showInternationalList);

        bundle.putString("InternationalGroupCode", this.owner.selectedMarketCode);
        data.putBundle("Config", bundle);
        this.owner.host.restoreState(data);
    }
}
